/*
 * Wraps a list of shared Comment objects as data, exposed only through a getter.
 */
package features.store.model;

import java.util.List;

public class CommentResponse {
    private List<shared.common.model.Comment> data;

    public List<shared.common.model.Comment> getData() {
        return data;
    }


}
