/*
 * Inflates item_mechanic and holds its picture, name and type views, looked up once by id in the
 * constructor.
 */
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** View binding of item_mechanic: a mechanic's picture, name and service type (map marker and card). */
public final class ItemMechanicBinding {

    private final LinearLayout root;
    public final ImageView mechanicImage;
    public final TextView mechanicName;
    public final TextView mechanicType;

    private ItemMechanicBinding(LinearLayout root) {
        this.root = root;
        // A field is null if the layout lacks its id, because findViewById returns null.
        mechanicImage = root.findViewById(R.id.item_mechanic_img_image);
        mechanicName = root.findViewById(R.id.item_mechanic_txt_name);
        mechanicType = root.findViewById(R.id.item_mechanic_txt_type);
    }

    /**
     * With no parent, the root's layout_ attributes are dropped; this suits a view drawn on its
     * own rather than one placed in a list.
     */
    public static ItemMechanicBinding inflate(LayoutInflater inflater) {
        return new ItemMechanicBinding((LinearLayout) inflater.inflate(R.layout.item_mechanic, null, false));
    }

    public static ItemMechanicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With a parent and attach false, as a RecyclerView adapter calls it, the row gets the
        // parent's layout params. With attach true, inflate returns parent, which must then be a
        // LinearLayout.
        return new ItemMechanicBinding((LinearLayout) inflater.inflate(R.layout.item_mechanic, parent, attach));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
