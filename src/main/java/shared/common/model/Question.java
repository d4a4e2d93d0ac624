package shared.common.model;

import java.io.Serializable;

/**
 * A frequently asked question about a product and its answer. Serializable because Product holds
 * a list of them.
 */
public class Question implements Serializable {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
