/**
 * Holds the start and end angles, in radians, of one line drawn across the circle.
 */
public class Chord {
	private Double startAngle;
	private Double   endAngle;
	
	public Chord(Double startAngle, Double endAngle) {
		this.startAngle = startAngle;
		this.endAngle   =   endAngle;
	}
	public Double startAngle() {return startAngle;}
	public Double   endAngle() {return   endAngle;}
}
