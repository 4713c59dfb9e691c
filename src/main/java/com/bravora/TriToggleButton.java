package com.bravora;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

/**
 * A subclass of Button that implements a three state/mode
 * toggle by using a second custom button state.
 * 
 */
public class TriToggleButton extends Button {

	// The custom button states(Toggle modes state#1, state#2, and state#3)
	private static final int[] STATE_ONE_SET = { R.attr.state_one };
	/**
	 * STATE_TWO_SET and STATE_THREE_SET are merged only while _state is 1 or 2, so each drawable
	 * state list sees exactly one of the three custom states at a time.
	 */
	private static final int[] STATE_TWO_SET = { R.attr.state_two };
	private static final int[] STATE_THREE_SET = { R.attr.state_three };


	// The current toggle state of this button(0, 1, or 2)
	private int _state = 0;

	// Tag used for DDMS LogCat error reporting/logging
	private String DEBUGTAG = "CustonButtonExample";

	public TriToggleButton(Context context) {
		super(context);
		this.setText("1");


	}

	public TriToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setText("1");

	}

	public TriToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setText("1");

	}

	/*
	 * Advance to the next button state on every click
	 * @see android.view.View#performClick()
	 */
	@Override
	public boolean performClick() {
		// The state advances before super.performClick() runs, so any OnClickListener already sees
		// the new value through getState().
		nextState();
		return super.performClick();
	}

	/**
	 * The extra space reserved must cover every state merged below, or mergeDrawableStates writes
	 * past the end of the array.
	 */
	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Must add as many extra spaces for the custom states as you have.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 3);

		if (_state == 0) {
			mergeDrawableStates(drawableState, STATE_ONE_SET);
		} else if (_state == 1) {
			mergeDrawableStates(drawableState, STATE_TWO_SET);

		} else if (_state == 2) {
			mergeDrawableStates(drawableState, STATE_THREE_SET);
		}

		return drawableState;
	}

	/**
	 * Set the button state
	 * 
	 * @param state
	 *            state to put the button into
	 */
	public void setState(int state) {
		// Only accept a valid state(0, 1, or 2)
		if (state > -1 && state < 3) {
			_state = state;
			setButtonText();

		}
	}

	/**
	 * Get the button toggle state.
	 * 
	 * @return int State: 0, 1, or 2 integer value.
	 */
	public int getState() {
		return _state;
	}

	/**
	 * Change to the toggle button's next state (mode)
	 */
	public void nextState() {
		// Cycle to the next state(0, 1, or 2);
		_state++;
		// Wraps 2 back to 0, so clicks cycle 0, 1, 2, 0.
		if (_state > 2)
			_state = 0;
		setButtonText();

		showShortToast("ToggleState: " + _state);
	}

	/**
	 * Change to the toggle button's previous state (mode)
	 */
	public void previousState() {
		// Cycle to previous state(from 0 to 2).
		_state--;
		// Wraps 0 back to 2, the reverse of nextState.
		if (_state < 0)
			_state = 2;
		setButtonText();

		Log.d(DEBUGTAG, "   Setting Toggle state to " + _state);

		showShortToast("ToggleState: " + _state);
	}

	/**
	 * Update button's text based on current state
	 */
	private void setButtonText() {
		
		// The text is the state plus one, so state 0 shows "1"; "N/A" cannot appear because _state
		// only ever holds 0, 1 or 2.
		switch (_state) {
		case 0:
			this.setText("1");
			break;
		case 1:
			this.setText("2");
			break;
		case 2:
			this.setText("3");
			break;
		default:
			this.setText("N/A");
		}
		// The custom drawable state follows the mode, so the background shows it at once.
		refreshDrawableState();

	}

	/**
	 * Hook for showing a short message; currently does nothing.
	 * 
	 * @param s
	 *            Message text
	 */
	private void showShortToast(String s) {
	}

}
