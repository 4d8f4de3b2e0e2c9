// Stand-in for the MaskedEditText library's MaskedEditTextWrapper: an edit text (the mask is not needed by the callers).
package flm.b4a.maskededittext;

import anywheresoftware.b4a.objects.EditTextWrapper;

public class MaskedEditTextWrapper extends EditTextWrapper {
}
