/*
 * Holds one keyword entry with an item count and a priority as three independent fields; the
 * setters assign the capitalized fields directly, and the int fields read 0 until set.
 */
package com.fendador.entity;

public class Obscure {

    private int ItemCount;
    private String KeyWord;
    private int Priority;

    public int getPriority() {
        return Priority;
    }

    public void setPriority(int priority) {
        Priority = priority;
    }

    public String getKeyWord() {
        return KeyWord;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }
}
