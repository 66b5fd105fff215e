/**
 * Pairs a label's text with the angle, in radians, where it is drawn.
 */
public class CircleLabel {
	private String text;
	private Double angle;
	
	public CircleLabel(String text, Double angle) {
		this.text = text;
		this.angle = angle;
	}
	
	public String text() {return text;}
	public Double angle() {return angle;}

}
