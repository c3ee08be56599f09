/*
 * Reports whether an array holds an element equal to the given object, returning false for a null
 * or empty array.
 */
package com.ym.sdk.utils;

public class Arrays {

    public static boolean contain(Object[] objects,Object object){

        if(objects==null||objects.length==0){
            return false;
        }
        for (Object temp:objects) {
            if(temp.equals(object)){
                return true;
            }
        }
        return false;
    }
}
