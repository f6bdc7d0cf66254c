package com.brabevex.android.loyalty.data;

/** A reason offered on the termination form; retainable when the customer might be kept. */
public class RetentionReason {
    private final String label;
    private final boolean retainable;
    private final int id;

    public RetentionReason(String label, boolean retainable, int id) {
        this.label = label;
        this.retainable = retainable;
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isRetainable() {
        return retainable;
    }

    public int getId() {
        return id;
    }
}
