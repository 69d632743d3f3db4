package app.map;

import render.Point2;

/**
 * Converts geographic coordinates to 2D plane coordinates for rendering.
 * Projections define how (lon, lat) is transformed to (x, y).
 */
abstract public class Projection2 {
	/** Central meridian: coordinate that is positioned at the center of the projection */
	public double centralLongitude;
	/** Minimum (leftmost) longitude position in the map. */
	public double minLongitude;
	/** Maximum (rightmost) longitude position in the map. */
	public double maxLongitude;
	/** Northernmost latitude position in the map. */
	public double northLatitude;
	/** Southernmost latitude position in the map. */
	public double southLatitude;
	/** Uniform scale factor applied to projected coordinates. */
	public double scale;
	/** Horizontal offset applied to projected coordinates. */
	public double offsetX;
	/** Vertical offset applied to projected coordinates. */
	public double offsetY;

	/** Projects longitude and latitude into 2D world coordinates. */
	public final Point2 project(double longitude, double latitude) {

		Point2 pt;
		Point2 wpt = new Point2(longitude, latitude);
		boolean trimLongitudes = false;
		// Only ProjectionMode instances can be projected; any other subclass throws
		// ClassCastException at this cast.
		ProjectionMode pm = (ProjectionMode) this;

		switch (pm.mode) {
			case 0:
				double y1, y2;

				// convert values to radians
				double lat = latitude * (Math.PI / 180);
				double lon = longitude * (Math.PI / 180);
				double lon0 = pm.centralLongitude * (Math.PI / 180);
				// Standard latitudes
				double lat1 = pm.northLatitude;
				double lat2 = pm.southLatitude;
				// Standard parallels sit one sixth of the latitude span inside each edge; e.g.
				// north 60 and south 30 give 35 and 55 degrees.
				double latt = (lat1 - lat2) / 6;
				double lat11 = (lat2 + latt) * (Math.PI / 180);
				double lat22 = (lat1 - latt) * (Math.PI / 180);

				// calculate X and Y according to Lambert projection formula
				double n = Math.log((1 / Math.cos(lat22)) * Math.cos(lat11)) /
						Math.log(
								Math.tan((lat22 / 2) + (Math.PI / 4)) /
										Math.tan((lat11 / 2) + (Math.PI / 4))
						);

				double F = (Math.cos(lat11) * Math.pow(Math.tan((lat11 / 2) + (Math.PI / 4)), n)) / n;
				// y1 is the cone radius at the map's middle latitude (45 in that example) and is
				// the vertical reference for py.
				y1 = F * Math.pow(1 / Math.tan(((lat1 + lat2) / 2 * (Math.PI / 180) / 2) + (Math.PI / 4)), n);
				y2 = F * Math.pow(1 / Math.tan((lat / 2) + (Math.PI / 4)), n);
				double theta = n * (lon - lon0);
				double px = y2 * Math.sin(theta);
				// Negated so that higher latitudes give smaller y, matching a downward screen
				// axis.
				double py = -(y1 - (y2 * Math.cos(theta)) - pm.northLatitude);

				pt = new Point2(px, py);
				break;
			default:
				// shift longitude by 360 degrees when it lies more than 180 outside the map's range
				double x1 = longitude;

				// Wraps longitudes across the date line; e.g. maxLongitude 170 and longitude -175
				// differ by 345, so x1 becomes 185.
				if (pm.maxLongitude - longitude > 180) {
					x1 = longitude + 360;
					trimLongitudes = true;
				} else if (longitude - pm.minLongitude > 180) {
					x1 = longitude - 360;
					trimLongitudes = true;
				}

				// if adjustment happened, then create new work point
				if (trimLongitudes) wpt = new Point2(x1, latitude);

				// convert lat and lon to radians
				double lt = wpt.y * (Math.PI / 180);
				double lng = wpt.x * (Math.PI / 180);
				double cLng = pm.centralLongitude * (Math.PI / 180);
				// scale factor positioned at central longitude
				double k0 = 1;
				// cylinder radius relative to scale factor K0
				double rC = 1;

				double u = rC * k0 * (lng - cLng);
				// Miller cylindrical: y = 1.25 * ln(tan(pi/4 + 0.4 * lat)); the 1.25 factor is
				// applied and the sign flipped below.
				double v = rC * k0 * Math.log(Math.tan((Math.PI / 4) + (0.4 * lt)));

				pt = new Point2(u, -1.25 * v);
				break;
		}

		// Offsets and scale apply unless they are the defaults (scale 1, no offsets). Coordinates
		// are first narrowed to float precision.
		if (this.scale != 1.0 || this.offsetX != 0 || this.offsetY != 0) {
			double x = (float) pt.x;
			double y = (float) pt.y;
			pt = new Point2((x - offsetX) * scale, (y - offsetY) * scale);
		}
		return pt;
	}
}
