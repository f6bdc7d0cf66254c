/*
 * Counter widget that shows a call-to-action label at zero and minus/plus controls otherwise. The
 * constructor reads the label from the first styleable attribute, then inflates the layout and
 * wires the three click targets to onClick. Each click adjusts quantity, and updateViews redraws
 * the text and visibilities and notifies the listener. A step that would reach 11 is undone and a
 * Snackbar explains the limit of 10.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brabevex.android.R;
import com.google.android.material.snackbar.Snackbar;

public class QuantityView extends FrameLayout implements View.OnClickListener {
    String ctaLabel;
    /**
     * Size in sp for the quantity text. The minus text is drawn 2 sp smaller and the plus text 2
     * sp larger.
     */
    Integer textSize = 14;

    BrabevexTextView quantityText;
    BrabevexTextView increaseText;
    BrabevexTextView decreaseText;
    BrabevexTextView callToActionText;

    LinearLayout changeLayout;

    int quantity = 0;

    QuantityListener listener;



    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.quantityView, 0, 0);
        try {
            // Index 0 of the quantityView styleable. recycle in finally runs even if reading
            // fails.
            ctaLabel = typedArray.getString(0);
        } finally {
            typedArray.recycle();
        }
        // Runs inside the constructor, before setListener can be called, so the first updateViews
        // notifies nobody.
        initViews();
    }

    public void setListener(QuantityListener listener) {
        this.listener = listener;
    }

    void initViews() {
        inflate(getContext(), R.layout.quantity_view, this);
        callToActionText = (BrabevexTextView)findViewById(R.id.quantity_view_call_to_action);
        quantityText = (BrabevexTextView)findViewById(R.id.quantity_view_qunatity);
        quantityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        decreaseText = (BrabevexTextView)findViewById(R.id.quantity_view_decrease);
        decreaseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize-2);
        increaseText = (BrabevexTextView)findViewById(R.id.quantity_view_increase);
        increaseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize+2);
        changeLayout = (LinearLayout)findViewById(R.id.quantity_view_change_layout);
        decreaseText.setOnClickListener(this);
        increaseText.setOnClickListener(this);
        callToActionText.setOnClickListener(this);

        updateViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quantity_view_decrease) {
            quantity--;
        } else if (v.getId() == R.id.quantity_view_increase) {
            quantity++;
        } else if (v.getId() == R.id.quantity_view_call_to_action) {
            // The call-to-action always jumps straight to 1, whatever the current count.
            quantity = 1;
        }

        // Example: at 10, a plus click makes 11, which is undone back to 10. Neither the views nor
        // the listener are updated in that case.
        if(quantity<11){
            updateViews();
        }else{
            quantity--;
            Snackbar.make(this, "You cannot add more than 10 items", Snackbar.LENGTH_LONG).show();
        }


    }

    /**
     * INVISIBLE rather than GONE keeps the hidden control's space, so the widget keeps its size
     * when switching between zero and nonzero.
     */
    private void updateViews() {
        quantityText.setText(String.valueOf(quantity));
        callToActionText.setText(ctaLabel);
        if (quantity == 0) {
            changeLayout.setVisibility(INVISIBLE);
            callToActionText.setVisibility(VISIBLE);
        } else {
            changeLayout.setVisibility(VISIBLE);
            callToActionText.setVisibility(INVISIBLE);
        }

        if(listener!=null){
            listener.onQuantityChanged(quantity, this);
        }
    }

    /**
     * The value is not range-checked, and the listener is notified just as it is for a click.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
        updateViews();
    }

    public int getQuantity(){
        return quantity;
    }

    /** Greys the minus control (the quantity is at its floor). */
    public void setDecreaseButtonGray() {
        decreaseText.setTextColor(android.graphics.Color.GRAY);
    }

    /** Turns the minus control blue (the quantity can go down). */
    public void setDecreaseButtonBlue() {
        decreaseText.setTextColor(android.graphics.Color.parseColor("#1E88E5"));
    }

    public interface QuantityListener {
        void onQuantityChanged(int newQuantity, View view);
    }
}
