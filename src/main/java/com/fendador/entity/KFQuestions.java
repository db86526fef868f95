/*
 * Pairs one question text with its answer text, each stored and returned as given through a getter
 * and setter.
 */
package com.fendador.entity;

/**
 * A frequently asked question of customer service.
 */
public class KFQuestions {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
