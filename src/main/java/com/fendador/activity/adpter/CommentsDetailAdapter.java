/*
 * Declares an empty public class with no fields or methods.
 */
package com.fendador.activity.adpter;

public class CommentsDetailAdapter {
}
