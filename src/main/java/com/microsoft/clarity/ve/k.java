/*
 * Shows a product's questions and answers as a vertical stack of plain text views, built in code
 * without a layout file. The list reaches the view through the fragment's arguments, which the
 * factory fills, so a fragment the system re-creates still finds it.
 */
package com.microsoft.clarity.ve;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import features.store.model.Question;

/** A product's frequently asked questions, each question above its answer. */
public class k extends Fragment {

    public static Fragment x2(List<Question> questions) {
        k fragment = new k();
        Bundle arguments = new Bundle();
        // A null list becomes an empty one, and the copy into an ArrayList gives the Bundle a
        // Serializable value that is separate from the caller's list.
        arguments.putSerializable("QUESTIONS", (Serializable) (questions == null ? new ArrayList<>() : new ArrayList<>(questions)));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        List<Question> questions = (List<Question>) requireArguments().getSerializable("QUESTIONS");
        for (Question question : questions) {
            TextView text = new TextView(requireContext());
            text.setPadding(16, 16, 16, 16);
            // Question and answer share one view, split by a line break; the padding above is 16
            // raw pixels, not density-scaled.
            text.setText(question.getQuestion() + "\n" + question.getAnswer());
            list.addView(text);
        }
        // The placeholder appears only when the list has no entries, so a filled list never shows
        // it.
        if (questions.isEmpty()) {
            TextView text = new TextView(requireContext());
            text.setText("سوالی ثبت نشده است");
            list.addView(text);
        }
        return list;
    }
}
