package com.fendador.eventbus;

/**
 * Base of the events built by EventFactory.
 */
public class BaseEvent {
}
