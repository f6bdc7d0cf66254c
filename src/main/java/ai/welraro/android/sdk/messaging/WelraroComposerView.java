/*
 * A message composer layout that switches between typed text and voice input and reports user
 * actions to its hosting context. onFinishInflate finds the child views by id, casts the context
 * to ComposerListener and wires clicks on send, task box, mic, keyboard toggle and speech
 * animation to that listener. Voice controls are wired only when voice is enabled and speech
 * recognition is available; otherwise only the text field and send button are used. The host
 * drives the voice state through startListening, setSpeechLevel and stopListening. A text watcher
 * keeps the send button, or the composer mic that replaces it, in step with the typed text.
 */
package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.AnalyticsManager;
import ai.welraro.android.sdk.WelraroSingleton;
import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.common.WelraroTextWatcher;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.internal.AndroidUtils;
import ai.welraro.android.sdk.internal.UIUtils;
import ai.welraro.android.sdk.widget.speech.SpeechProgressView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.speech.SpeechRecognizer;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;
import java.util.Map;

public class WelraroComposerView extends RelativeLayout {

    private EditText messageEditText;
    private RelativeLayout taskBox;
    private ImageView sendButton;
    private FloatingActionButton micButton;
    private SpeechProgressView speechProgressView;
    private ImageView composerMicButton;
    private ImageView keyboardButton;
    private ComposerListener composerListener;
    /**
     * Set when recognition is started from either mic button, and used by sendMicButtonEvent to
     * measure how long the mic was active.
     */
    private long speechStartTime;
    private ImageView arrowImage;

    /**
     * Guards startListening and stopListening so repeated calls neither restart the animation nor
     * fade it out twice.
     */
    private boolean speechAnimating;

    /**
     * Computed once in onFinishInflate; setSendButtonState uses it to decide between enabling the
     * send button and swapping it with the composer mic.
     */
    private boolean voiceEnabled;

    /**
     * Shared by the mic and keyboard buttons, so a tap on either one within 1000 ms of a tap on
     * the other is also ignored.
     */
    private long lastMicClickTime;

    public WelraroComposerView(Context context) {
        super(context);
    }

    public WelraroComposerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WelraroComposerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TextWatcher textWatcher = new WelraroTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSendButtonState();
        }
    };

    void updateSendButtonState() {
        // The text is trimmed, so input made only of whitespace counts as empty.
        setSendButtonState(getMessage().length() > 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        voiceEnabled = WelraroSingleton.INSTANCE.isVoiceEnabled()
                && SpeechRecognizer.isRecognitionAvailable(getContext());
        // The hosting context must implement ComposerListener, or this cast throws a
        // ClassCastException.
        composerListener = (ComposerListener) getContext();
        messageEditText = (EditText) findViewById(R.id.messageEditText);
        taskBox = (RelativeLayout)findViewById(R.id.taskBox);
        sendButton = (ImageView) findViewById(R.id.sendMessage);
        micButton = (FloatingActionButton) findViewById(R.id.mic);
        speechProgressView = (SpeechProgressView) findViewById(R.id.speechAnimationView);
        composerMicButton = (ImageView) findViewById(R.id.composerMic);
        keyboardButton = (ImageView) findViewById(R.id.keyboard);
        arrowImage = (ImageView) findViewById(R.id.arrow);
        messageEditText.addTextChangedListener(textWatcher);
        messageEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-shows the cursor, which setComposerCursorState(false) may have hidden, before
                // the keyboard opens.
                if (AndroidUtils.isJellyBeanOrHigher() && !messageEditText.isCursorVisible()) {
                    messageEditText.setCursorVisible(true);
                }
                UIUtils.showKeyboard(messageEditText);
            }
        });

        // Text-only mode: the send button is shown, the voice toggles are hidden and no voice
        // click handlers are attached.
        if (!voiceEnabled || !SpeechRecognizer.isRecognitionAvailable(getContext())) {
            micButton.setVisibility(GONE);
            sendButton.setVisibility(VISIBLE);
            keyboardButton.setVisibility(GONE);
            messageEditText.setVisibility(VISIBLE);
        } else {
            micButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore taps within a second of the previous one
                    if (System.currentTimeMillis() - lastMicClickTime < 1000) {
                        return;
                    }
                    lastMicClickTime = System.currentTimeMillis();
                    composerListener.startSpeechRecognition();
                    speechStartTime = System.currentTimeMillis();
                }
            });

            composerMicButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches into voice mode. INVISIBLE rather than GONE keeps the text field's
                    // space in the layout, and isMessageInputHidden reports true for it. This path
                    // does not check or update lastMicClickTime.
                    hideKeyboard();
                    micButton.show();
                    composerListener.startSpeechRecognition();
                    keyboardButton.setVisibility(VISIBLE);
                    composerMicButton.setVisibility(GONE);
                    messageEditText.setVisibility(INVISIBLE);
                    speechStartTime = System.currentTimeMillis();
                }
            });

            keyboardButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore taps within a second of the previous one
                    if (System.currentTimeMillis() - lastMicClickTime < 1000) {
                        return;
                    }
                    lastMicClickTime = System.currentTimeMillis();

                    // The keyboard toggle is hidden before setSendButtonState(false) runs.
                    // Otherwise that call would return early, and the composer mic would not
                    // reappear in place of the send button.
                    messageEditText.setVisibility(VISIBLE);
                    view.setVisibility(GONE);
                    micButton.hide();
                    composerListener.stopTTS();
                    setSendButtonState(false);
                    UIUtils.showKeyboard(messageEditText);
                    Business business = WelraroSingleton.INSTANCE.getCurrentBusinessInMessaging();
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("Channel_Name", business.getViaName());
                    properties.put("Business_Name", business.getName());
                    AnalyticsManager.sendEvent("Keyboard_Button_Tapped", properties);
                }
            });

            speechProgressView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    composerListener.speechSessionCancelled();
                }
            });
        }

        messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The hint shows only while the field has focus. Gaining focus also makes the
                    // cursor visible again.
                    messageEditText.setHint(getContext().getString(R.string.message_hint));
                    UIUtils.showKeyboard(messageEditText);
                    setComposerCursorState(true);
                } else {
                    messageEditText.setHint("");
                }
            }
        });

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                composerListener.sendMessage();
            }
        });

        taskBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                composerListener.onTaskBoxClicked();
            }
        });

        // Sets the starting state for an empty field: a disabled send button in text-only mode, or
        // the composer mic instead of send in voice mode.
        updateSendButtonState();
    }

    /**
     * false rotates the arrow from 180 back to 0 degrees with deceleration; true rotates it from 0
     * to 180 with acceleration.
     */
    public void setArrowRotated(boolean isRotated){
        if(!isRotated)
            animateArrow(180, 0, new DecelerateInterpolator());
        else
            animateArrow(0, 180, new AccelerateInterpolator());
    }

    private void animateArrow(float fromDegrees, float toDegrees, Interpolator interpolator) {
        final float pivotX = 0.5f;
        final float pivotY = 0.5f;

        // Pivots of 0.5 relative to the view itself rotate the arrow about its centre.
        RotateAnimation mRotate = new RotateAnimation(fromDegrees, toDegrees, RotateAnimation.RELATIVE_TO_SELF, pivotX,
                RotateAnimation.RELATIVE_TO_SELF, pivotY);
        mRotate.setInterpolator(interpolator);
        mRotate.setRepeatCount(0);
        mRotate.setDuration(200);
        // Keeps the final angle after the 200 ms animation ends, so the arrow does not snap back
        // to its starting rotation.
        mRotate.setFillAfter(true);
        arrowImage.startAnimation(mRotate);
    }

    String getMessage() {
        return messageEditText.getText().toString().trim();
    }

    void clearMessage() {
        // Emptying the field fires the text watcher, which then updates the send button state.
        messageEditText.setText(null);
    }

    boolean isMessageInputHidden() {
        // Also true while the field is INVISIBLE in voice mode, not only when it is GONE.
        return messageEditText.getVisibility() != VISIBLE;
    }

    void startListening() {
        if (!speechAnimating) {
            speechAnimating = true;
            speechProgressView.setVisibility(View.VISIBLE);
            // Fades the speech animation in over 200 ms and hides the mic button while listening.
            speechProgressView.animate().alpha(1f).setDuration(200L).setListener(null);
            speechProgressView.startAnimation();
            micButton.hide();
        }
    }

    /**
     * sendMicButtonEvent chooses whether this stop is reported as a Mic_Button_Tapped analytics
     * event.
     */
    void stopListening(boolean sendMicButtonEvent) {
        if (speechAnimating) {
            speechAnimating = false;
            keyboardButton.setVisibility(VISIBLE);
            if (sendMicButtonEvent) {
                sendMicButtonEvent();
            }
            // GONE is applied only when the 200 ms fade-out ends, so the fade stays visible.
            speechProgressView.animate().alpha(0f).setDuration(200L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    speechProgressView.setVisibility(GONE);
                }
            });
            speechProgressView.stopAnimation();
            micButton.show();
        }
    }

    private void sendMicButtonEvent() {
        // Converts milliseconds to seconds; for example, a start at 1000 ms and a stop at 3500 ms
        // gives 2.5.
        float timeElapsed = (System.currentTimeMillis() - speechStartTime)/1000f;
        Business business = WelraroSingleton.INSTANCE.getCurrentBusinessInMessaging();
        Map<String, Object> properties = new HashMap<>();
        properties.put("Channel_Name", business.getViaName());
        properties.put("Business_Name", business.getName());
        properties.put("Mic_Active_Time", timeElapsed);

        AnalyticsManager.sendEvent("Mic_Button_Tapped", properties);
    }

    void setSpeechLevel(float rmsdB) {
        speechProgressView.setLevel(rmsdB);
    }

    void setSendButtonState(boolean enable) {
        // In text-only mode the send button stays visible and is only enabled or disabled.
        if (!voiceEnabled) {
            sendButton.setEnabled(enable);
            return;
        }

        // While the keyboard toggle is visible, voice mode is showing, so the buttons are left
        // unchanged.
        if (keyboardButton.getVisibility() == View.VISIBLE) {
            return;
        }

        // With text such as "hi", the send button is shown and the composer mic is hidden; with
        // empty text, the reverse.
        sendButton.setVisibility(enable ? View.VISIBLE : View.GONE);
        composerMicButton.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    void hideKeyboard() {
        UIUtils.hideKeyboard(messageEditText);
    }

    void setComposerCursorState(boolean isVisible) {
        messageEditText.setCursorVisible(isVisible);
    }

    void setTaskBoxButtonState(boolean enabled) {
        taskBox.setEnabled(enabled);
    }

    /**
     * Must be implemented by the context that hosts this view, because onFinishInflate casts the
     * context to this type.
     */
    interface ComposerListener {
        void sendMessage();

        void startSpeechRecognition();

        void stopTTS();

        void speechSessionCancelled();

        void onTaskBoxClicked();
    }
}
