/*
 * Spinning word effect: at creation it fixes one word from a shared 70-entry table, a random tint,
 * base scales and alpha, and a random angle. step keeps turning the angle. render draws the word
 * twice at that angle, once at scale 1 and once as a copy whose scale and alpha get fresh random
 * extras every frame.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import static owg.lgm.GMLib.*;
import owg.lgm.gl.BMFontRenderer;

public class Obj_quotes extends Entity{
	/**
	 * Looked up for each instance when it is constructed, and set as the current font at the start
	 * of every render.
	 */
	BMFontRenderer fnt_quotes = Fonts.get("fnt_quotes");
	/**
	 * Static, so all instances share one table. The 70 slots are filled below, and createEvent
	 * reads them as seven runs of ten indices.
	 */
	public static final String[] word = new String[70];
    static {
        word[0] =  "completely";
        word[1] =  "appropriate";
        word[2] =  "words";
        word[3] =  "for";
        word[4] =  "all";
        word[5] =  "cat planet!";
        word[6] =  "under";
        word[7] =  "the";
        word[8] =  "age";
        word[9] =  "of";
        word[10] =  "ninety";
        word[11] =  "honestly";
        word[12] =  "these";
        word[13] =  "are";
        word[14] =  "really";
        word[15] =  "nice";
        word[16] =  "words";
        word[17] =  "for";
        word[18] =  "kids";
        word[19] =  "to";
        word[20] =  "use";
        word[21] =  "nowadays";
        word[22] =  "I";
        word[23] =  "love";
        word[24] =  "these";
        word[25] =  "words";
        word[26] =  "more";
        word[27] =  "than";
        word[28] =  "my";
        word[29] =  "wife";
        word[30] =  "to";
        word[31] =  "be";
        word[32] =  "honest";
        word[33] =  "do";
        word[34] =  "these";
        word[35] =  "letters";
        word[36] =  "scare";
        word[37] =  "you";
        word[38] =  "little";
        word[39] =  "boy";
        word[40] =  "how";
        word[41] =  "about";
        word[42] =  "you";
        word[43] =  "little";
        word[44] =  "girl";
        word[45] =  "pigs";
        word[46] =  "secretary";
        word[47] =  "inspector";
        word[48] =  "doctor";
        word[49] =  "runner";
        word[50] =  "cheese";
        word[51] =  "rock";
        word[52] =  "wizard";
        word[53] =  "spinner";
        word[54] =  "oink";
        word[55] =  "cube";
        word[56] =  "rocket";
        word[57] =  "tomato";
        word[58] =  "clank";
        word[59] =  "smoke";
        word[60] =  "fish";
        word[61] =  "final";
        word[62] =  "lol";
        word[63] =  "purple";
        word[64] =  "orange";
        word[65] =  "green";
        word[66] =  "pantalones";
        word[67] =  "yellow";
        word[68] =  "amarillo";
        word[69] =  "armadillo";
    }
	
	
	/**
	 * Index into word, set once in createEvent and read by render every frame.
	 */
	int qnum;
	/**
	 * Bases for the flickering copy: render adds up to 0.5 to maxx and to maxy, and up to 0.25 to
	 * maxa.
	 */
	double maxx,maxy,maxa;
	
	public Obj_quotes(double x, double y){
		super(x,y,0,false,true,false,null,null);
	}
	
	protected Obj_quotes(double x, double y, int sprite, boolean persistent, boolean visible, boolean active, String drawEvent, String collisionEvent) {
        super(x, y, sprite, persistent, visible, active, drawEvent, collisionEvent);
    }

	@Override
	public void createEvent(){
        // Two-stage pick: c selects a run of ten indices, and the matching test below picks one of
        // them, e.g. c=4 gives a qnum in 40..49.
        int c = choose(0,1,2,3,4,5,6);
        maxy = choose(0.5,0.55,0.6,0.65,0.75);
        maxx = choose(0.6,0.65,0.7,0.75,0.85);
        maxa = choose(0.7,0.75,0.8,0.85,0.95);
// The seven tests cover every value c can take, so exactly one of them assigns qnum.
if(c==0)qnum = choose(0,1,2,3,4,5,6,7,8,9);
if(c==1)qnum = choose(10,11,12,13,14,15,16,17,18,19);
if(c==2)qnum = choose(20,21,22,23,24,25,26,27,28,29);
if(c==3)qnum = choose(30,31,32,33,34,35,36,37,38,39);
if(c==4)qnum = choose(40,41,42,43,44,45,46,47,48,49);
if(c==5)qnum = choose(50,51,52,53,54,55,56,57,58,59);
if(c==6)qnum = choose(60,61,62,63,64,65,66,67,68,69);		
		image_blend = make_color_rgb(GMLib.round(random(255)),GMLib.round(random(255)),GMLib.round(random(255)));
		image_angle = random(360);
	}


	@Override
	public void step(){
		// Adds between 2 and 6 degrees each step, so the turning speed jitters.
		image_angle += random(4)+2;
		// After the add the angle stays below 366, so one subtraction is enough to bring it back
		// under 6.
		if(image_angle > 360) image_angle-=360;
	}

	@Override
	public void render(){
		draw_set_font(fnt_quotes);
        draw_set_color(image_blend);
        // centre the text horizontally and vertically
        draw_set_halign(1);
        draw_set_valign(1);
// Steady copy at scale 1, tinted with the colour set above and drawn with whatever alpha is
// current.
draw_text_ext_transformed(x,y,word[qnum],-1,640,1,1,image_angle);
// Alpha is set between the two draws, so the second copy gets a fresh value each frame, e.g. maxa
// 0.7 gives 0.7 up to 0.95.
draw_set_alpha(maxa+random(0.25));
// Flickering copy: x and y scale each take a separate random draw on top of maxx and maxy, so its shape
// changes every frame. The -1 and 640 are the line spacing and the wrap width passed to the text
// call.
draw_text_ext_transformed(x,y,word[qnum],-1,640,maxx+random(0.5),maxy+random(0.5),image_angle);
	}


}
