package owg.lgm.util;

/**
 * A GameMaker-style grid of doubles (ds_grid). New cells are 0.
 */
public class DSGrid {
	protected int width, height;
	protected double[] cells;

	public DSGrid(int width, int height) {
		this.width = width;
		this.height = height;
		this.cells = new double[width * height];
	}

	public void set(int x, int y, double v) {
		cells[index(x, y)] = v;
	}

	/**
	 * Adds v to the cell, like ds_grid_add.
	 */
	public void add(int x, int y, double v) {
		cells[index(x, y)] += v;
	}

	/**
	 * The cell's value truncated towards zero. A cell outside the grid reads as 0, as in GameMaker.
	 */
	public int getInt(int x, int y) {
		return inside(x, y) ? (int) cells[index(x, y)] : 0;
	}

	protected boolean inside(int x, int y) {
		return x >= 0 && x < width && y >= 0 && y < height;
	}

	protected int index(int x, int y) {
		if (!inside(x, y)) {
			throw new IndexOutOfBoundsException("Cell " + x + "," + y + " outside " + width + "x" + height + " grid");
		}
		return y * width + x;
	}

	/**
	 * One line: width, height, then every cell row by row, separated by spaces. Whole numbers are
	 * written without a fraction, e.g. "2 1 -16777216 0.5".
	 */
	public String write() {
		StringBuilder sb = new StringBuilder();
		sb.append(width).append(' ').append(height);
		for (double v : cells) {
			sb.append(' ');
			if (v == (long) v) {
				sb.append((long) v);
			} else {
				sb.append(v);
			}
		}
		return sb.toString();
	}

	/**
	 * Replaces the size and contents with those of a line that write produced.
	 * @throws NumberFormatException if the line is not in that form.
	 */
	public void read(String line) {
		String[] parts = line.trim().split(" +");
		if (parts.length < 2) {
			throw new NumberFormatException("Grid line without width and height: \"" + line + "\"");
		}
		int w = Integer.parseInt(parts[0]);
		int h = Integer.parseInt(parts[1]);
		if (w < 0 || h < 0 || parts.length != 2 + w * h) {
			throw new NumberFormatException("Grid of " + w + "x" + h + " with " + (parts.length - 2) + " cells");
		}
		double[] c = new double[w * h];
		for (int i = 0; i < c.length; i++) {
			c[i] = Double.parseDouble(parts[2 + i]);
		}
		this.width = w;
		this.height = h;
		this.cells = c;
	}
}
