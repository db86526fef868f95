package com.fendador.entity;

/**
 * A comment shown in the comments list.
 */
public class CommentsInfo {
}
