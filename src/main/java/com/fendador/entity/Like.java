package com.fendador.entity;

/**
 * A person who liked a feed entry.
 */
public class Like {
}
