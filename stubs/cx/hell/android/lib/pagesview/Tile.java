// Stand-in for the PDF viewer's Tile: a part of a page and the size to draw it at.
package cx.hell.android.lib.pagesview;

public class Tile {
	public final int page, x, y, width, height, dstWidth, dstHeight;

	public Tile(int page, int x, int y, int width, int height, int dstWidth, int dstHeight) {
		this.page = page;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.dstWidth = dstWidth;
		this.dstHeight = dstHeight;
	}
}
