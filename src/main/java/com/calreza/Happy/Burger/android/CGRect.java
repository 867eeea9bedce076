/*
 * Mutable rectangle of an origin point and a size, both created by the private constructor that
 * every constructor and factory reaches. The set and offset methods write into those existing
 * objects; getZero returns one shared instance, while zero and make build new ones.
 */
package com.calreza.Happy.Burger.android;

public class CGRect
{

public CGRect ()
{
	this(0,0,0,0);
}
public static CGRect getZero() {
return ZERO_RECT;}
public static CGRect zero() {
return new CGRect(0, 0, 0, 0);}
public static CGRect make(float x,float y,float width,float height) {
return new CGRect (x, y, width, height);}
private static final CGRect ZERO_RECT=new CGRect (0,0,0,0);
/**
 * Starts as a zero rectangle so that origin and size exist before set copies the four values from
 * copy.
 */
public CGRect (CGRect copy)
{
 
	this(0,0,0,0);
    set(copy);
}
private CGRect (float x,float y,float width,float height)
{
	size = CGSize.make(width, height);
    origin = CGPoint.make(x, y);
   
}
public CGSize size;
public CGPoint origin;
public void set (float x,float y,float width,float height)
{
	origin.x = x;
    origin.y = y;
    size.width = width;
    size.height = height;
}
/**
 * Edges count as inside: with origin (0,0) and size (10,5), the point (10,5) returns true.
 */
public boolean containsPoint(CGPoint point){
if ((origin.x <= point.x) && ((origin.x + size.width) >= point.x) &&
        (origin.y <= point.y) && ((origin.y + size.height) >= point.y)){
        return true;
    }
    return false;
}
public void set (CGRect newRect) {
  set(newRect.origin, newRect.size);
}
public void set (CGPoint newPoint, CGSize newSize) {

    origin.x = newPoint.x;
    origin.y = newPoint.y;
    size.width = newSize.width;
    size.height = newSize.height;
}

public void offset (CGPoint point) {
	origin.x += point.x;
    origin.y += point.y;
}
public String toString(){
return origin.toString()+" "+size.toString();
}

 
public static boolean equalToRect(CGRect A, CGRect B) { // A==B
	if(
			(A.size.width==B.size.width) &&
			(A.size.height==B.size.height) &&
			(A.origin.x==B.origin.x) &&
			(A.origin.y==B.origin.y)
	)return true;
	
	return false;

}
}
