/*
 * Holds one quiz's id, title, description, page number and a has-work flag as a plain mutable
 * bean; being Serializable, it can be passed as a whole object in an Intent or Bundle.
 */
package com.radaee.util;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * changing fields makes older serialized copies fail to load.
 */
public class QuizModel implements Serializable {

    private String id_quiz;
    private String title_quiz;
    private String description;
    private int quiz_page;
    private boolean has_work;

    public QuizModel(String id_quiz, String title_quiz, String description, int quiz_page, boolean has_work) {
        this.id_quiz = id_quiz;
        this.title_quiz = title_quiz;
        this.description = description;
        this.quiz_page = quiz_page;
        this.has_work = has_work;
    }

    public String getId_quiz() {
        return id_quiz;
    }

    public void setId_quiz(String id_quiz) {
        this.id_quiz = id_quiz;
    }

    public String getTitle_quiz() {
        return title_quiz;
    }

    public void setTitle_quiz(String title_quiz) {
        this.title_quiz = title_quiz;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getQuiz_page() {
        return quiz_page;
    }

    public void setQuiz_page(int quiz_page) {
        this.quiz_page = quiz_page;
    }

    public boolean isHas_work() {
        return has_work;
    }

    public void setHas_work(boolean has_work) {
        this.has_work = has_work;
    }
}
