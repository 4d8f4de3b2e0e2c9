// Stand-in for the PDF viewer's native PDF: reads only the page count and first page size from the file's text; no rendering, no text search.
package cx.hell.android.lib.pdf;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cx.hell.android.lib.pagesview.FindResult;

public class PDF {
	private int pageCount;
	/** Width and height of the first page's MediaBox, in points. */
	public int pageWidth = 612, pageHeight = 792;

	public PDF(File file, int option) {
		String s;
		try {
			s = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			return;
		}
		if (!s.startsWith("%PDF"))
			return;
		Matcher m = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(s);
		while (m.find())
			pageCount++;
		if (pageCount == 0) {
			m = Pattern.compile("/Count\\s+(\\d+)").matcher(s);
			while (m.find())
				pageCount = Math.max(pageCount, Integer.parseInt(m.group(1)));
		}
		m = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)").matcher(s);
		if (m.find()) {
			pageWidth = (int) (Double.parseDouble(m.group(3)) - Double.parseDouble(m.group(1)));
			pageHeight = (int) (Double.parseDouble(m.group(4)) - Double.parseDouble(m.group(2)));
		}
	}

	/** The password isn't used: encrypted content is never read. */
	public PDF(File file, int option, String password) {
		this(file, option);
	}

	public boolean isValid() {
		return pageCount > 0;
	}

	public int getPageCount() {
		return pageCount;
	}

	public List<FindResult> findOnPage(int page, String text) {
		return new ArrayList<FindResult>();
	}

	@Override
	public void finalize() {
	}
}
