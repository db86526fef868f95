/*
 * Abstract factory contract: produce an instance of the given BaseEvent subtype.
 */
package com.fendador.eventbus;

public abstract class EventFactory {
    abstract public <T extends BaseEvent> T createEvent(Class<T> clazz);
}
