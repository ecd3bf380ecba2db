/*
 * An empty public class with no fields, constructors or methods.
 */
package com.quavadex.cool.creckom;

public class Reserved {

}
