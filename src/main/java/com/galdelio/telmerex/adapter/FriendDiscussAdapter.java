/*
 * Declares an empty public class with no fields or methods.
 */
package com.galdelio.telmerex.adapter;

public class FriendDiscussAdapter {

}
