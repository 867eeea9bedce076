/*
 * Checks CGRect's containment edges, copying, offsetting, setting and equality. Both edges count
 * as inside: on a 10 x 5 rect at the origin, (0, 0) and (10, 5) are inside, while points half a
 * unit past a side are not.
 */
package com.calreza.Happy.Burger.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CGRectTest
{
   @Test
   public void edgesCountAsInside()
   {
      CGRect rect = CGRect.make(0, 0, 10, 5);
      assertTrue(rect.containsPoint(CGPoint.make(10, 5)));
      assertTrue(rect.containsPoint(CGPoint.make(0, 0)));
      assertFalse(rect.containsPoint(CGPoint.make(10.5f, 2)));
      assertFalse(rect.containsPoint(CGPoint.make(3, -0.5f)));
   }

   @Test
   public void copySetOffsetAndCompare()
   {
      CGRect rect = CGRect.make(1, 2, 3, 4);
      CGRect copy = new CGRect(rect);
      // The copy needs its own origin object, or the offset below would also move rect, which the
      // check on rect.origin.x guards.
      assertNotSame(rect.origin, copy.origin);
      assertTrue(CGRect.equalToRect(rect, copy));

      copy.offset(CGPoint.make(1, 1));
      assertEquals(1, rect.origin.x, 0);
      assertFalse(CGRect.equalToRect(rect, copy));

      // Moving rect to (2, 3) matches the copy, which was (1, 2) offset by (1, 1).
      rect.set(2, 3, 3, 4);
      assertTrue(CGRect.equalToRect(rect, copy));
      rect.set(CGRect.zero());
      assertEquals(CGRect.getZero().toString(), rect.toString());
   }
}
