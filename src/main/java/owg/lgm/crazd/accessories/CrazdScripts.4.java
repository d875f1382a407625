package owg.lgm.crazd.accessories;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.ObjectTransform;
import owg.lgm.Sprite;
import owg.lgm.crazd.blocks.Obj_slide_cubes;
import owg.lgm.crazd.bosses.theghost.Obj_wind_control;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_cha_music;
import owg.lgm.crazd.collects.coin.Obj_loseCoin;
import owg.lgm.crazd.hud.Obj_crazy;
import owg.lgm.crazd.hud.Obj_show_where;
import owg.lgm.crazd.hud.Obj_teleport;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.crazd.scenery.Obj_liquidtop;
import owg.lgm.crazd.scenery.statues.Obj_tele;
import owg.lgm.plaf.Engine;
import owg.util.math.Clamp;

public class CrazdScripts {
	
	/**
	 * Draws the teleport map screen: dimmed backdrop, title, name of the selected cell's area,
	 * scrollbars, the clipped map view and a prompt line.
	 */
	public static void teleport(Obj_teleport obj,int mmk, int cow) {
		GMLib.draw_set_alpha(obj.al/1.25);
		GMLib.draw_set_color(-16777216);
		GMLib.draw_rectangle(0,0,640,480,false);
		GMLib.draw_set_alpha(obj.al);
		GMLib.draw_set_valign(1);
		GMLib.draw_set_halign(2);
		GMLib.draw_set_font(Fonts.get("fnt_large"));
		GMLib.draw_set_color(-16777216);
		// Each label is drawn four times, one pixel off in each direction in the first color, then
		// once centered in the second color, which gives it an outline.
		GMLib.draw_text(632,45,"TELEPORT");
		GMLib.draw_text(632,51,"TELEPORT");
		GMLib.draw_text(635,48,"TELEPORT");
		GMLib.draw_text(629,48,"TELEPORT");
		GMLib.draw_set_color(-1);
		GMLib.draw_text(632,48,"TELEPORT");
		GMLib.draw_set_font(Fonts.get("fnt_secondary"));
		GMLib.draw_set_halign(1);
		String rr="";
		// The name comes from the map color at the cursor cell; an unknown color gives an empty
		// string.
		rr=get_area_name(CrazdGlobals.global.map_c.getInt(obj.cur_x, obj.cur_y));
		GMLib.draw_set_color(-16777216);
		GMLib.draw_text(145,64,rr);
		GMLib.draw_text(143,64,rr);
		GMLib.draw_text(144,63,rr);
		GMLib.draw_text(144,65,rr);
		GMLib.draw_set_color(-1);
		GMLib.draw_text(144,64,rr);
		GMLib.draw_set_color(-12566464);
		GMLib.draw_line(636,89,636,407);
		GMLib.draw_line(1,412,631,412);
		
		GMLib.draw_set_color(-8355712);
		// The scrollbar thumbs scale the view offset to the bar length; viewX 0 gives a horizontal
		// thumb from 0 to about 256.
		GMLib.draw_rectangle(obj.viewX*633/521 + 0,411,(obj.viewX+211)*633/521 + 0,414,false);
		GMLib.draw_rectangle(635,obj.viewY*321/243+88,638,(obj.viewY+107)*321/243+88,false);
		
		

		Engine.EN.gl.glPushMatrix();
		// With this transform, map point (45+viewX, 120+viewY) lands at screen (0, 88) and the map
		// is drawn three times larger.
		Engine.EN.gl.glTranslatef(0,88,0);
		Engine.EN.gl.glScalef(3,3,1);
		Engine.EN.gl.glTranslatef(-45-(float)obj.viewX,-120-(float)obj.viewY,0);
		

		// 3089 = GL_SCISSOR_TEST
		Engine.EN.gl.glEnable(3089);

		// Scissoring must be on before the map is drawn and off again after the pop, or the map
		// spills over the bars and the prompt text is clipped.
		Engine.EN.gl.glScissor(0,88,633,321);
		
		dr_map_boxes(obj);
		map_items(obj, mmk, cow);
		
		// Map cells are 13 by 11 units from (33, 66), and +6/+7 centers the marker; stage_x 2
		// gives xpos 59.
		int xpos = 33+13*CrazdGlobals.global.stage_x;
		int ypos = 66+11*CrazdGlobals.global.stage_y;
		GMLib.draw_sprite_ext(Sprite.get("spr_loon_small") , 0 , xpos+6, 
				ypos+7, 1, 1, 0, -1, obj.al);
		Obj_show_where sw = GMLib.instance(Obj_show_where.class); 
		GMLib.draw_sprite_ext(Sprite.get("spr_show_where") , 0 , xpos+6, 
				ypos+7, sw.imgx, sw.imgy, 0, -1, sw.alph*obj.al);
		xpos = 33+13*obj.cur_x;
		ypos = 66+11*obj.cur_y;
		// The teleport marker is only drawn when the cursor is on a cell other than the current
		// stage.
		if(CrazdGlobals.global.stage_x != obj.cur_x || CrazdGlobals.global.stage_y != obj.cur_y)
		{
			if(sw.alarm[0] > 0) {
				GMLib.draw_sprite_ext(Sprite.get("spr_teleport_where") , 0 , xpos+6, 
						ypos+7, 1, 1, 0, -1, sw.alarm[0]/15d);
			}
			GMLib.draw_sprite_ext(Sprite.get("spr_teleport_where") , 0 , xpos+6, 
					ypos+7, sw.imgx, sw.imgy, 0, -1, sw.alph*obj.al);
		}
		Engine.EN.gl.glPopMatrix();
		Engine.EN.gl.glDisable(3089);
		
		GMLib.draw_set_font(Fonts.get("fnt_secondary"));
		GMLib.draw_set_halign(1);
		GMLib.draw_set_valign(1);
		Obj_keyboard keb = GMLib.instance(Obj_keyboard.class);
		String taperoo = "";
		if(Engine.EN.isTouchMode())
		{
			taperoo = "PRESS HERE TO SELECT";
		}
		else
		{
			taperoo = "Press "+key_str(keb.k_action)+" To Select. Press "+key_str(keb.k_pause)+" To Go Back.";
		}
		GMLib.draw_set_color(-16777216);
		GMLib.draw_text(321,440,taperoo);
		GMLib.draw_text(319,440,taperoo);
		GMLib.draw_text(320,439,taperoo);
		GMLib.draw_text(320,441,taperoo);
		GMLib.draw_set_color(-1);
		GMLib.draw_text(320,440,taperoo);
		
		
	}
	
	/**
	 * Later matches overwrite earlier ones. Two colors share "The Fridge", and moveL compares
	 * against that exact text.
	 */
	public static String get_area_name(int color)
	{
		String nm = "";
		if(color == -8388608)nm = "The FloatLands";
		if(color == CrazdConstants.c_grass)nm = "The GreenLands";
		if(color == CrazdConstants.c_alley)nm = "The Alley"; 
		if(color == -8355712)nm = "The Dark"; 
		
		if(color == CrazdConstants.c_jungle)nm = "Jhabibi's Jungle"; 
		if(color == CrazdConstants.c_castle)nm = "Jhabibi's Castle"; 
		if(color == CrazdConstants.c_climb)nm = "Hannah's Climb"; 
		if(color == -16776961)nm = "TacoSauceLand";
		if(color == -12566464)nm = "ShadeLand";
		if(color == -1)nm = "PaperLand";
		if(color == CrazdConstants.c_gold)nm = "The Beach";
		
		if(color == CrazdConstants.c_final)nm = "KlydeTown";
		if(color == -4144960)nm = "A Blank Secret";
		if(color == CrazdConstants.c_tree)nm = "The Tree";
		if(color == -16711681)nm = "The Whoa"; 
		
		if(color == CrazdConstants.c_asylum)nm = "The Asylum";
		if(color == CrazdConstants.c_cheese)nm = "CheeseLand";
		if(color == CrazdConstants.c_race)nm = "The Track";
		if(color == CrazdConstants.c_graveyard)nm = "The Graveyard";
		if(color == -16744448)nm = "ChequerLand";
		if(color == CrazdConstants.c_tut)nm = "Tutorial";

		if(color == CrazdConstants.c_run)nm = "The JoLands";
		if(color == CrazdConstants.c_spinner)nm = "SpinCity";
		if(color == CrazdConstants.c_ice)nm = "The Fridge";
		if(color == CrazdConstants.c_sky)nm = "Starry Sky";
		if(color == -65536)nm = "Mt. Political";
		
		if(color == CrazdConstants.c_limbo)nm = "CoinLimbo";
		if(color == CrazdConstants.c_fridge)nm = "The Fridge";
		if(color == CrazdConstants.c_garden)nm = "The Garden";
		if(color == CrazdConstants.c_fnu)nm = "FunRoom";
		if(color == CrazdConstants.c_fun)nm = "DodoLands";
		if(color == -8388480)nm = "The Nest";
		
		if(color == CrazdConstants.c_mail)nm = "Post Office";
		if(color == CrazdConstants.c_pea)nm = "Pea Plate";
		if(color == CrazdConstants.c_star)nm = "The Stars";
		if(color == CrazdConstants.c_water)nm = "Content Cave";
		
		if(color == CrazdConstants.c_carny)nm = "Crazy Carnival";
		if(color == CrazdConstants.c_died)nm = "Death";
		
		if(color == CrazdConstants.c_museum)nm = "Museum of Lol";
		if(color == CrazdConstants.c_newlands)nm = "SecretLands";
		
		if(color == CrazdConstants.c_hippie)nm = "Hippie Town";
		if(color == CrazdConstants.c_milk)nm = "Milky Sea"; 
		return nm;
	}
	
	public static void stage(int color)
	{
		// The current cell is recorded in the map before the area name is set.
		CrazdGlobals.global.map_c.set(CrazdGlobals.global.stage_x,CrazdGlobals.global.stage_y,color);
		
		CrazdGlobals.global.area_name = get_area_name(color);
		CrazdGlobals.global.to_play = true;
	}
	
	public static void heal_player(){
		// moad decides which meter is reset: the crazy amount or helt_perc.
		if(!CrazdGlobals.global.moad)
		{
			CrazdGlobals.global.crazy_sm = 0;
			GMLib.instance(Obj_crazy.class).amt = 0;
			CrazdGlobals.global.crazy = 0;
		}
		if(CrazdGlobals.global.moad)
		{
			CrazdGlobals.global.helt_perc = 0;
		}
		GMLib.instance(Obj_cha.class).alarm[7] = 3;
		showHUD();
	}
	public static void damage(double amm){
		
		// Damage is ignored while an Obj_tele exists with col set; only the slowdown below still
		// applies.
		Obj_tele oo = GMLib.instance_exists(Obj_tele.class) ? GMLib.instance(Obj_tele.class) : null;
		boolean tele = oo != null? oo.col : false;
		
		Obj_cha player = GMLib.instance(Obj_cha.class);
		double msped = 0.6;
		// A hit slows the player by 0.6 per axis, or by only 0.2 while already hurt.
		if(!player.hurt)
		{
			if(player.hspeed > msped)player.hspeed -= msped;
			if(player.hspeed < -msped)player.hspeed += msped;
		}
		if(player.hurt)
		{
			if(player.hspeed > msped)player.hspeed -= 0.2;
			if(player.hspeed < -msped)player.hspeed += 0.2;
		}
		Obj_crazy crazy = GMLib.instance(Obj_crazy.class);
		if(!tele)
		{
			if(GMLib.instance_exists(Obj_cha_music.class))
			{
				// hurt is checked before being set, so only the first hit counts until it is
				// cleared.
				if(!player.hurt)
				{
					
					// Level 2 uses multiply+0.2 and level 0 uses multiply-0.2; amm 32 at multiply
					// 1 and level 2 adds floor(2.4) = 2.
					if(CrazdGlobals.global.level == 2)
					{
						crazy.amt += GMLib.floor(amm*(CrazdGlobals.global.multiply+0.2)/16);
					}
					if(CrazdGlobals.global.level == 1)
					{
						crazy.amt += GMLib.floor(amm*CrazdGlobals.global.multiply/16);
					}
					if(CrazdGlobals.global.level == 0)
					{
						crazy.amt += GMLib.floor(amm*(CrazdGlobals.global.multiply-0.2)/16);
					}
					
					player.hurt = true;
	
					// This frees the first non-null my_mus entry among slots 0 to 11; sec stays 1
					// after that, so at most one is freed per call.
					int sec = 0;					
					for(int ll = 0; ll < CrazdGlobals.global.level+1; ll++)
					{
						int p = 0;
						for(int k = 0; k < 12; k++)
						{
							if(player.my_mus[p] != null && sec == 0)
							{
								player.my_mus[p].destroy();
								player.my_mus[p] = null;
								sec = 1;
							}
							else
							{
								p++;
							}
						}
					}
				}
			}
			else
			{
				if(!player.hurt)
				{
					player.hurt = true;
					
					showHUD();
					if(!CrazdGlobals.global.moad)
					{
						if(CrazdGlobals.global.level == 2)
						{
							crazy.amt += GMLib.floor(amm*(CrazdGlobals.global.multiply+0.2));
						}
						if(CrazdGlobals.global.level == 1)
						{
							crazy.amt += GMLib.floor(amm*(CrazdGlobals.global.multiply));
						}
						if(CrazdGlobals.global.level == 0)
						{
							crazy.amt += GMLib.floor(amm*(CrazdGlobals.global.multiply-0.2));
						}
					}
					if(CrazdGlobals.global.moad)
					{
						double mps = 1;
						if(CrazdGlobals.global.level == 2)mps = 0;
						if(CrazdGlobals.global.level == 1)mps = 0.5;
						if(CrazdGlobals.global.level == 0)mps = 1;
						// Harder levels get a smaller divisor; at level 2 with multiply 1, amm 30
						// gives glll 15 and adds 0.125.
						double glll = (amm/(2+mps));
						if(CrazdGlobals.global.level == 2)
						{
							CrazdGlobals.global.helt_perc += glll*CrazdGlobals.global.multiply/120;
						}
						if(CrazdGlobals.global.level == 1)
						{
							CrazdGlobals.global.helt_perc += glll*CrazdGlobals.global.multiply/140;
						}
						if(CrazdGlobals.global.level == 0)
						{
							CrazdGlobals.global.helt_perc += glll*CrazdGlobals.global.multiply/160;
						}
					}
	
				}
			}
		}
	}
	
	public static void loseCoins(Obj_cha cha, int i)
	{
		// hurt is read before it is set, so coins drop only on the first hit; b_coins never goes
		// below zero.
		boolean alw = cha.hurt;
		if(!cha.hurt)
		{
			cha.hurt = true;
		}
		if(!alw)
		{
			for(int k = 0; k < i; k++)
			{
				if(CrazdGlobals.global.b_coins > 0)
				{
					CrazdGlobals.global.b_coins -= 1;
					GMLib.instance_create(cha.x,cha.y, Obj_loseCoin.class);
				}
			}
		}
		showCOINS();
	}
	
	public static void showCOINS()
	{
		Obj_crazy crazy = GMLib.instance(Obj_crazy.class);
		crazy.c_show = true;
		// Coins stay shown for 110 steps; the HUD and area name stay for 85.
		crazy.alarm[6] = 55*2;
	}
	public static void hideCOINS()
	{
		GMLib.instance(Obj_crazy.class).c_show = false;
	}
	
	public static void showHUD()
	{
		Obj_crazy crazy = GMLib.instance(Obj_crazy.class);
		crazy.show = true;
		crazy.alarm[4] = 55+30;
	}
	public static void hideHUD()
	{
		GMLib.instance(Obj_crazy.class).show = false;
	}
	public static void showAREA()
	{
		Obj_crazy crazy = GMLib.instance(Obj_crazy.class);
		crazy.show_stg = true;
		crazy.alarm[5] = 55+30;
	}
	public static void hideAREA()
	{
		GMLib.instance(Obj_crazy.class).show_stg = false;
	}
	
	//Moves the entity up to solids and stops its speed on blocked axes
	public static void collision(Entity obj)
	{
		obj.move_contact_solid(obj.getDirection(),obj.getSpeed());
		if(!obj.place_free(obj.x+obj.hspeed,obj.y))obj.hspeed=0;
		if(!obj.place_free(obj.x,obj.y+obj.vspeed))obj.vspeed=0;
		// When both axes are still free, only the horizontal move is taken and vertical speed is
		// dropped.
		if(obj.hspeed != 0 && obj.vspeed != 0)
		{
			if(obj.place_free(obj.x+obj.hspeed,obj.y))obj.x += obj.hspeed;
			else obj.hspeed = 0;
			obj.vspeed = 0;
		}
	}

	//j_s is false for a single jump and true for a sustainable jump 
	public static void jump(Obj_cha obj,boolean j_s)
	{

		boolean swim = inWater(obj);

				
		obj.dancing = 1;
		if(swim)
		{
			// In water every jump impulse is scaled by the liquid's maxv/8 instead of 1.
			obj.dancing = GMLib.instance(Obj_liquidtop.class).maxv/8.0;
		}
		if(!j_s) //SINGLE JUMP
		{
			if(!obj.place_free(obj.x,obj.y+1))
			{
				// A ground jump needs floor below, headroom above and no vertical speed; the
				// 2-pixel lift only happens when that space is free.
				if(obj.place_free(obj.x,obj.y-1) && obj.vspeed == 0) {
					jump_part(5);
					obj.starty = obj.y;
					GMLib.sound_play("snd_jump");
					obj.vspeed = -obj.jumph*obj.dancing;
					if(obj.place_free(obj.x,obj.y-2))obj.y -= 2;
				}
			}
			if(swim)
			{
				obj.starty = obj.y;
				// A swim stroke works at any time; its sound plays only while sinking.
				if(obj.vspeed > 0)GMLib.sound_play("snd_swim");
				obj.vspeed = -(obj.jumph/4.0)*obj.dancing;
				if(obj.place_free(obj.x,obj.y-2))obj.y -= 2;
			}
		}
		else //SUSTAINABLE JUMP; IN THE WATER THERE IS NO MEASURING
		{
			if(swim || (obj.vspeed < 0 && obj.place_free(obj.x,obj.y-1)))
			{

				ObjectTransform tran = obj.validateTransform();
				
				double varr1 = 0;
				// varr1 is how far starty lies outside the transform's vertical span, so extra
				// lift shrinks from 0.6 to 0.4 to 0.2 as the jump rises.
				if(!swim)varr1 = 
						Math.abs(obj.starty-Clamp.clamp(
								obj.starty,tran.y0,tran.y1));

				
				if(varr1 < 6)obj.vspeed -= obj.dancing*(0.6);
				if(varr1 < 18 && varr1 > 5)obj.vspeed -= obj.dancing*(0.4);
				if(varr1 > 17)obj.vspeed -= obj.dancing*(0.2);
				obj.vspeed -= (obj.jumph/40.0)*obj.dancing;
			}
		}
	}

	public static void moveL(Obj_cha obj)
	{
		
		double runm = obj.runm;
		
		boolean Force = GMLib.instance_exists(Obj_wind_control.class);
		boolean swim = inWater(obj);
		boolean Square = GMLib.instance_exists(Obj_slide_cubes.class);
		double s_dir = 0;
		boolean touch = true;
		if(Square)
		{
			obj.collision_rectangle(obj.x-16,
					obj.y-16,obj.x+16,
					obj.y+16, 
					Obj_slide_cubes.class, false, true);			
		}
		else
		{
			touch = false;
		}
		if(touch)
		{
			s_dir += Entity.instance_nearest(obj.x,obj.y, Obj_slide_cubes.class).hspeed;
			
		}
		if(Force)
		{
			runm += GMLib.instance(Obj_wind_control.class).inc;
			
		}
		// Water replaces the run limit after wind is added, so wind has no effect while swimming;
		// the stage (34, 9) doubling applies last.
		if(swim)
		{
			runm = GMLib.instance(Obj_liquidtop.class).maxh;
		}
		if(CrazdGlobals.global.stage_x == 34 && CrazdGlobals.global.stage_y == 9)
		{
			runm = runm*2;
		}

		if(obj.place_free(obj.x-1,obj.y) && obj.hspeed > -runm)
		{
			if(c_left()) {
				if(!CrazdGlobals.global.area_name.equals("The Fridge"))obj.hspeed -= 0.55;
				else obj.hspeed -= 0.35;
			}
		}
		if(obj.hspeed < -runm)obj.hspeed = -runm;
		// A sliding cube's speed carries the player only while the player has no horizontal speed.
		if(obj.hspeed == 0 && touch)obj.hspeed += s_dir;
	}

}
