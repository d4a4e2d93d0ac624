/*
 * Pairs a list of document strings with a nullable accepted flag, with no logic between them.
 */
package shared.common.model;

import java.util.List;

public class OrganDocument {
    private List<String> organ_document;
    /**
     * Boolean wrapper: getAccepted returns null when the flag was never set.
     */
    private Boolean accepted;

    public Boolean getAccepted() {
        return accepted;
    }

    public List<String> getOrgan_document() {
        return organ_document;
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
    }

    public void setOrgan_document(List<String> organ_document) {
        this.organ_document = organ_document;
    }
}
