package com.nj.wellsign.young.wellsignsdk.floatingeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * A text editor floating over the screen that opened it. The user types, picks the alignment and
 * confirms; the helper given to openEditor then gets the text, the colour index and the alignment.
 */
public class FloatEditorActivity extends Activity {

    private static FloatingEditorHelper helper;
    private static FloatEditorConfig config;
    private static List<Integer> colors = new ArrayList<>();
    private static String text;
    private static String hint;
    private static int colorIndex;
    private static int align;

    /**
     * @param hint       shown while the field is empty, or null
     * @param text       the text to edit
     * @param colorList  the text colours; colorIndex picks one
     * @param align      0 left, 1 centre, 2 right
     */
    public static void openEditor(Context context, FloatingEditorHelper editorHelper,
                                  FloatEditorConfig editorConfig, String hint, String text,
                                  List<Integer> colorList, int colorIndex, int align) {
        FloatEditorActivity.helper = editorHelper;
        FloatEditorActivity.config = editorConfig;
        FloatEditorActivity.hint = hint;
        FloatEditorActivity.text = text;
        FloatEditorActivity.colors = colorList == null ? new ArrayList<Integer>() : colorList;
        FloatEditorActivity.colorIndex = colorIndex;
        FloatEditorActivity.align = align;
        Intent intent = new Intent(context, FloatEditorActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The colour with this index in the list the editor was last opened with; black if none. */
    public static int colorAt(int index) {
        return index >= 0 && index < colors.size() ? colors.get(index) : Color.BLACK;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (config == null || helper == null) {
            finish();
            return;
        }
        setContentView(config.layoutId);
        final EditText editText = findViewById(config.editTextId);
        editText.setText(text);
        editText.setHint(hint);
        editText.setTextColor(colorAt(colorIndex));
        applyAlign(editText);
        findViewById(config.alignLeftId).setOnClickListener(alignListener(editText, 0));
        findViewById(config.alignCenterId).setOnClickListener(alignListener(editText, 1));
        findViewById(config.alignRightId).setOnClickListener(alignListener(editText, 2));
        findViewById(config.cancelViewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.onCancel();
                finish();
            }
        });
        findViewById(config.submitViewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.onSubmit(editText.getText().toString(), colorIndex, align);
                finish();
            }
        });
        helper.onAttached((ViewGroup) findViewById(android.R.id.content));
    }

    private View.OnClickListener alignListener(final EditText editText, final int newAlign) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                align = newAlign;
                applyAlign(editText);
            }
        };
    }

    private void applyAlign(EditText editText) {
        editText.setGravity((align == 1 ? Gravity.CENTER_HORIZONTAL : align == 2 ? Gravity.END : Gravity.START)
                | Gravity.TOP);
    }
}
