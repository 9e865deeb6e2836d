package com.talnedor.songby.name;

import android.widget.EditText;

/**
 * Checks that a required text field is not empty.
 */
public class EditTextValidator {

	/***
	* checks for non empty EditText
	*/
	public static boolean isFilled( EditText editText )
	{
	// Trimmed first, so text made only of spaces counts as empty.
	final String text = editText.getText().toString().trim();
	// Clears any earlier error so that a field which is now filled loses its message.
	editText.setError( null );

	// length 0 means there is no text
	if ( text.length() == 0 )
	{
	editText.setError( "Required" );
	return false;
	}

	return true;
	}


}
