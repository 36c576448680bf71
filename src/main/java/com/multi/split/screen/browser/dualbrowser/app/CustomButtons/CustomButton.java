/*
 * Compound view that inflates custom_button into itself and shows, in that layout's ImageView, the
 * drawable set through the CustomButton image attribute in XML.
 */
package com.multi.split.screen.browser.dualbrowser.app.CustomButtons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.multi.split.screen.browser.dualbrowser.app.R;

public class CustomButton extends LinearLayout {

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    private void init(Context context, AttributeSet attrs) {

        // Inflation must come first, because the image view looked up next only exists inside the
        // inflated layout.
        inflate(context, R.layout.custom_button, this);
        ImageView buttonImage = this.findViewById(R.id.image);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomButton);

        // When the image attribute is absent, getDrawable returns null and the ImageView is left
        // without an image.
        Drawable drawable = array.getDrawable(R.styleable.CustomButton_image);
        buttonImage.setImageDrawable(drawable);
        // The TypedArray goes back to the shared pool here and must not be read after this call.
        array.recycle();
    }

}
