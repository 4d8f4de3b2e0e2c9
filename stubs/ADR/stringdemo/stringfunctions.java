// Stand-in for the StringFunctions library (a compiled B4A class): only its sub that config's key check calls.
package ADR.stringdemo;

public class stringfunctions {
	/** The library's sub kept under its compiled name; what it does to the text is not known from the callers, so the text is returned as it is. */
	public String _vv6(String text) {
		return text;
	}
}
