/*
 * Walks the user through enabling this keyboard and making it the default input method, then hands
 * off to the main settings screen. getSetupStep derives the current step from system state: 1
 * means not enabled, 2 means enabled but not default, 3 means both done. onClick sends the user to
 * the matching system screen and sets awaitingSettingsReturn, so that regaining window focus
 * recomputes the step and redraws it. While the system settings are open, MessageHandler polls
 * every 200 ms and brings the wizard back once the keyboard is enabled. Steps 4 and 5 exist only
 * to launch main settings once and then finish on the next resume.
 */
package mm.kst.keyboard.myanmas.ui.settings.setup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.JKeyBoard.kurdish.languge.R;

import app.ime.ImeStatusChecker;
import mm.kst.keyboard.myanmar.MyanmarInputService;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

public final class SetupWizardActivity extends Activity implements View.OnClickListener {
    public static final class MessageHandler extends WeakReferenceHandler<SetupWizardActivity> {
        public final InputMethodManager inputMethodManager;

        public MessageHandler(SetupWizardActivity outer, InputMethodManager inputMethodManager) {
            super(outer);
            this.inputMethodManager = inputMethodManager;
        }

        @Override
        public void handleMessage(Message msg) {
            // When the owner is gone, the method returns without posting again, so polling stops.
            final SetupWizardActivity outer = ownerReference.get();
            if (outer == null) {
                return;
            }

            switch (msg.what) {
                case 0: {
                    // When the keyboard is enabled, the wizard is brought back on top of the
                    // settings screen with SINGLE_TOP and CLEAR_TOP instead of as a new instance.
                    // Until then, the message is posted again every 200 ms.
                    if (ImeStatusChecker.isImeEnabled(outer)) {
                        final Intent intent = new Intent();
                        intent.setClass(outer, SetupWizardActivity.class);
                        intent.setFlags(
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        outer.startActivity(intent);
                        outer.awaitingSettingsReturn = true;
                    } else {
                        sendMessageDelayed(obtainMessage(0), 200);
                    }
                    break;
                }
            }
        }
    }

    public final int getSetupStep() {
        // Every recomputation cancels any pending poll, so a stale poll cannot reopen the wizard
        // afterwards.
        handler.removeMessages(0);

        if (!ImeStatusChecker.isImeEnabled(this)) {
            return 1;
        }
        // Look up this keyboard and check whether it is the default input method.
        final String packageName = getPackageName();
        InputMethodInfo ownInputMethod = null;
        // Takes the first installed input method from this package. If none is found, or its id
        // differs from the secure default-input-method setting, the result is step 2.
        for (InputMethodInfo info : inputMethodManager.getInputMethodList()) {
            if (packageName.equals(info.getPackageName())) {
                ownInputMethod = info;
                break;
            }
        }
        final String defaultInputMethod =
                Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (ownInputMethod == null || !ownInputMethod.getId().equals(defaultInputMethod)) {
            return 2;
        }
        return 3;
    }
    public final void openMainSettings() {
        final Intent intent = new Intent();
        intent.setClass(this, MainSettingsActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The pulsing button animation is cancelled before leaving.
        buttonAnimation.cancel();
        startActivity(intent);
    }
    public final void updateStepUi() {
        setupView.setVisibility(View.VISIBLE);

        // Step 3 means setup is complete, so the wizard closes and opens main settings. Steps
        // outside 1 to 3 only make the view visible.
        switch (step) {
            case 1: {
                setStepState(enableKeyboardText, false);
                setStepState(selectKeyboardText, false);
                break;
            }
            case 2: {
                setStepState(enableKeyboardText, true);
                setStepState(selectKeyboardText, false);
                break;
            }
            case 3: {
                setStepState(enableKeyboardText, true);
                setStepState(selectKeyboardText, true);
                finish();
                openMainSettings();
                break;
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setStepState(TextView textView, boolean done) {
        final int iconId = done ? R.drawable.ic_check_circle_black_24dp : R.drawable.ic_baseline_cancel_24;
        final int textColor = done ? 0xFF00FF00 : Color.BLACK;
        int bak = done? R.drawable.side2: R.drawable.side5;
        textView.setBackgroundResource(bak);

        final Drawable icon = getResources().getDrawable(iconId);
        // The relative setter puts the icon on the start side, which follows layout direction.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);

        textView.setTextColor(textColor);
    }

    @Override
    public void onClick(View view) {
        // The step is recomputed on each tap rather than read from the field, so the action always
        // matches the current system state.
        final int currentStep = getSetupStep();
        if (currentStep == 1) {
            {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
                awaitingSettingsReturn = true;
            }

            // Starts the poll that returns to the wizard as soon as the keyboard is enabled in
            // system settings.
            handler.sendMessageDelayed(handler.obtainMessage(0), 200);
        } else if (currentStep == 2) {
            inputMethodManager.showInputMethodPicker();
            awaitingSettingsReturn = true;
        } else {
            // Both checks already pass, so the wizard hands off directly.
            finish();
            openMainSettings();
        }
    }

    public Animation buttonAnimation;

    public InputMethodManager inputMethodManager;
    public MessageHandler handler;

    public View setupView;

    public TextView enableKeyboardText;

    public TextView selectKeyboardText;

    public boolean awaitingSettingsReturn;

    public int step;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_wizard);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        handler = new MessageHandler(this, inputMethodManager);

        setupView = findViewById(R.id.setup_wizard);
        if (savedInstanceState == null) {
            int step = getSetupStep();
            // When setup was already complete at first launch, step 4 is stored, so onResume opens
            // main settings at once without showing the checklist.
            if (step == 3) {
                step = 4; 
            }
            this.step = step;
        } else {
            // A recreated instance keeps its saved step, including 4 or 5, instead of recomputing
            // it.
            step = savedInstanceState.getInt("step");
        }
        final String applicationName =
                getResources().getString(getApplicationInfo().labelRes);
        final TextView heading; final TextView heading1;
        heading = findViewById(R.id.app_name);
        heading1 = findViewById(R.id.app_name_sub);
        final TextView head = findViewById(R.id.a);
        final TextView head1 = findViewById(R.id.b);
        heading.setText(R.string.ime_name);
        String versionName = "1.3.3";
        heading1.setText(getString(R.string.version_text, versionName));
        enableKeyboardText = findViewById(R.id.enable_keyboard);
        enableKeyboardText.setText(
                getString(R.string.setup_wizard_enable_keyboard, applicationName));
        selectKeyboardText = findViewById(R.id.select_keyboard);
        selectKeyboardText.setText(
                getString(R.string.setup_wizard_select_keyboard, applicationName));
        heading.setTypeface(MyanmarInputService.getDefaultTypeface(this));
        head.setTypeface(MyanmarInputService.getDefaultTypeface(this));
        head1.setTypeface(MyanmarInputService.getDefaultTypeface(this));
        heading1.setTypeface(MyanmarInputService.getSecondTypeface(this));

        RelativeLayout goButtonLayout =  findViewById(R.id.setup_go_layout);
        goButtonLayout.setOnClickListener(this);

        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
        goButtonLayout.startAnimation(buttonAnimation);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("step", step);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Only steps 1 to 3 are recomputed on restart. Steps 4 and 5 must survive, so that
        // returning from main settings finishes the wizard.
        if ((step >= FIRST_STEP) && (step <= LAST_STEP)) {
            step = getSetupStep();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        step = savedInstanceState.getInt("step");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Step 4 hides the checklist, launches main settings and moves to step 5. The next resume
        // at step 5, such as after backing out of main settings, closes the wizard.
        if (step == STEP_LAUNCHING_IME_SETTINGS) {
            setupView.setVisibility(View.INVISIBLE);
            openMainSettings();
            step = STEP_FINISHED;
        } else if (step == STEP_FINISHED) {
            finish();
        } else {
            updateStepUi();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Recomputes the step only after the user returns from a screen the wizard launched, so
        // ordinary focus changes cause no redraw.
        if (hasFocus && awaitingSettingsReturn) {
            awaitingSettingsReturn = false;
            step = getSetupStep();
            updateStepUi();
        }
    }

    static final int STEP_1 = 1;
    static final int STEP_3 = 3;

    static final int STEP_LAUNCHING_IME_SETTINGS = 4;

    static final int STEP_FINISHED = 5;

    /**
     * FIRST_STEP to LAST_STEP bound the steps that onRestart recomputes from system state, here 1
     * to 3.
     */
    static final int FIRST_STEP = STEP_1;
    static final int LAST_STEP = STEP_3;
}
