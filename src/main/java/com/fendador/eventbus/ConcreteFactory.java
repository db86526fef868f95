/*
 * Creates the requested event type reflectively via its no-argument constructor; any failure
 * prints a stack trace and yields null.
 */
package com.fendador.eventbus;

public class ConcreteFactory extends EventFactory {
    @Override
    public <T extends BaseEvent> T createEvent(Class<T> clazz) {
        T result = null;
        try {
            result = (T) Class.forName(clazz.getName()).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
