/*
 * Spawns a coloured note that orbits the player character and clears ordinary enemies it touches,
 * spending its life on each hit. Each step, step() first destroys the note if its life is below 1,
 * then advances its orbit angle and radius around Obj_cha and rocks its tilt between -30 and 30.
 * handleCollisions() takes life from hits, and the next step() applies the below-1 check. When the
 * note is destroyed, it plays a break sound and scatters five star particles tinted with its own
 * colour.
 */
package owg.lgm.crazd.character;

import static owg.lgm.GMLib.*;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.bosses.cheeseboss.Obj_cheese_boss;
import owg.lgm.crazd.bosses.inspector.Obj_inspector;
import owg.lgm.crazd.bosses.jhabibi.Obj_kingsley;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;
import owg.lgm.crazd.bosses.secretary.Obj_secretary2;
import owg.lgm.crazd.bosses.spinner.Obj_spinner;
import owg.lgm.crazd.bosses.theghost.Obj_theghost;
import owg.lgm.crazd.bosses.whoaboss.Obj_whoaboss;
import owg.lgm.crazd.enemies.Obj_enemy1;
import owg.lgm.crazd.enemies.Obj_enemy2;
import owg.lgm.crazd.enemies.Obj_enemy4;
import owg.lgm.crazd.enemies.Obj_enemy5;
import owg.lgm.crazd.enemies.Obj_enemy6;
import owg.lgm.crazd.enemies.Obj_enemy7;
import owg.lgm.crazd.enemies.Obj_enemy8;
import owg.lgm.crazd.enemies.Obj_enemy9;
import owg.lgm.crazd.enemies.Obj_enemy_ice;
import owg.lgm.crazd.enemies.Obj_pyimp;
import owg.lgm.crazd.enemies.Obj_rex_sr;
import owg.lgm.crazd.enemies.Obj_slick;
import owg.lgm.crazd.enemies.dead_enemies.Obj_d_crush;
import owg.lgm.crazd.enemies.dead_enemies.Obj_d_enemy1;
import owg.lgm.crazd.enemies.dead_enemies.Obj_d_enemy2;
import owg.lgm.crazd.enemies.dead_enemies.Obj_d_enemy4;
import owg.lgm.crazd.enemies.dead_enemies.Obj_d_enemy5;
import owg.lgm.crazd.enemies.dead_enemies.Obj_d_enemy6;
import owg.lgm.crazd.enemies.dead_enemies.Obj_d_ice_enem;

public class Obj_cha_music extends Entity implements Collider {
	int col;
	int img;
	int dir;
	int leg;
	int rot;
	double life;
	double direct;
	
	public Obj_cha_music(final double x, final double y) {
		super(x, y, 0, true, true, false, "spr_music", null);
	}

	@Override
	public void createEvent() {
		col = make_color_rgb((int) random(255),(int) random(255),(int) random(255));
		img = choose(0,1);
		rot = choose(-20,-15,-10,-5,0,5,10,15,20);
		dir = choose(1,2);
		leg = 0;
		
		// Starting life comes from random(14): below 9 gives 1 (9 chances in 14), 9 to below 12
		// gives 2, and 12 or more gives 3.
		var random = random(14);
		
		if (random<9)
			life = 1;
		else
			if (random<12) life = 2;
			else life = 3;
		
		if (!(CrazdGlobals.global.vars[9]==1)) {
		} else {
			// When global flag 9 equals 1, the note gets 2 to 4 more life, with 2 and 3 weighted
			// five and four times and 4 weighted three times.
			life = life + (double) (choose(2,2,2,2,2,3,3,3,3,4,4,4));
		}
		
		if (!(CrazdGlobals.global.stage_x==39&&CrazdGlobals.global.stage_y==25)) {
		} else {
			// In the room at stage 39,25, alarm 0 fires 50 steps sooner, and one time in three the
			// note loses one life.
			alarm[0] = alarm[0] - 50;
			life = life - (double) (choose(0,0,1));
		}
	}

	@Override
	public void destroyEvent() {
		sound_play("snd_break");
		
		/*  spawn particles  */
		
		for (var i = 0; i < 5; i++) {
			// Horizontal offsets stay within ±6, while vertical offsets can reach 15, so the stars
			// spread more downward.
			var scl = choose(-4,-2,0,2,4,6,-6);
			var scl2 = choose(-4,-2,0,2,4,6,-6,10,-1,11,14,15);
			instance_create(x+(double) scl,y+(double) scl2,Obj_magic_star.class).image_blend = col;
		}
	}

	@Override
	public void step() {
		if (life<1)
			destroy();
		
		if (instance_exists(Obj_cha_music.class)) {
			// Notes space themselves by how many exist: with 3 notes, each gains 60 degrees per
			// step.
			direct = direct+(180/((double) (instance_number(Obj_cha_music.class))));
		}
		if (direct>=360)
			direct = 0;
		
		if (leg<32)
			leg = leg+1;
		
		/*  fetch character object  */
		
		var player = instance(Obj_cha.class);
		x = player.x+lengthdir_x(leg,direct);
		y = player.y+lengthdir_y(leg,direct);
		
		/*  degree swaying  */
		
		if (dir==1) {
			if (rot<30)
				rot = rot+1;
			if (rot>=30) {
				rot = 30;
				dir = 2;
			}
		}
		// This check runs in the same step as the flip above, so reaching 30 also steps rot back
		// to 29 at once.
		if (dir==2) {
			if (rot>-30)
				rot = rot-1;
			if (rot<=-30) {
				rot = -30;
				dir = 1;
			}
		}
		
		/*  slowly lose life while the boss wall is set  */
		
		if (instance_exists(Obj_boss_wall.class)) {
			/*  fetch boss wall object  */
			
			var b_wall = instance(Obj_boss_wall.class);
			if (b_wall.set==1)
				life = life-0.005;
		}
	}

	@Override
	public void render() {
		/*  custom rotation  */
		
		draw_sprite_ext(sprite,img,x,y,1,1,rot,col,1);
		// The second draw uses frame img+2 with a fixed blend over the coloured frame.
		draw_sprite_ext(sprite,img+2,x,y,1,1,rot,-16777216,1);
	}
	
	@Override
	public void alarmTriggered(int number) {
		switch (number) {
			case 0:
				destroy();
				break;
			default:
				super.alarmTriggered(number);
		}
	}

	/*  collision events (into-instance only)  */

	@Override
	public void handleCollisions() {
		// In each loop below, the enemy is swapped for its matching dead object, and each kill
		// costs one life.
		for (var collision:getCollisions(Obj_enemy1.class)) {
			instance_create(collision.x,collision.y,Obj_d_enemy1.class);
			collision.destroy();
			life = life-1;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_enemy2.class)) {
			instance_create(collision.x,collision.y,Obj_d_enemy2.class);
			collision.destroy();
			life = life-1;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_enemy4.class)) {
			instance_create(collision.x,collision.y,Obj_d_enemy4.class);
			collision.destroy();
			life = life-1;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_enemy5.class)) {
			instance_create(collision.x,collision.y,Obj_d_enemy5.class);
			collision.destroy();
			life = life-1;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_enemy6.class)) {
			instance_create(collision.x,collision.y,Obj_d_enemy6.class);
			collision.destroy();
			life = life-1;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_enemy7.class)) {
			instance_create(collision.x,collision.y,Obj_d_crush.class);
			collision.destroy();
			life = life-1;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_rex_sr.class)) {
			// The can flag lets a given rex bounce off the notes only once: its horizontal speed
			// is reversed and the note loses one life.
			if (collision.can) {
				collision.can = false;
				collision.hspeed = collision.hspeed*-1;
				life = life-1;
			}
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_enemy8.class)) {
			instance_create(collision.x,collision.y,Obj_d_crush.class);
			collision.destroy();
			life = life-1;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_enemy9.class)) {
			instance_create(collision.x,collision.y,Obj_d_crush.class);
			collision.destroy();
			life = life-1;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_kingsley.class)) {
			if (collision.can_hit) {
				sound_play("snd_boss_hit");
				collision.can_hit = false;
				collision.img = 2;
				collision.count = 0;
				collision.alarm[4] = 3;
				// The boss's recovery time grows with earlier hits. On its first hit, time_hit is
				// 0, so the alarm is 300, time_hit becomes 1, vspeed becomes -7, and 20 stars
				// spawn halfway between the boss and the note.
				collision.alarm[0] = 300+(20*collision.time_hit);
				collision.life--;
				
				collision.time_hit++;
				collision.vspeed = -6-collision.time_hit;
				
				/*  particles  */
				
				for (var i = collision.time_hit*5+15; i > 0; i--) {
					var scl = choose(-4,-2,0,2,4,6,-6);
					instance_create(collision.x+16+(double) scl,(collision.y+y)/2,Obj_magic_star.class).image_blend = -16776961;
				}
			}
			// The note loses one life on every overlap with the boss, even while the boss cannot
			// be hit.
			life = life-1;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_cheese_boss.class)) {
			// Big enemies are not killed. Instead, each step of overlap drains 0.075 life, so a
			// note with life 1 lasts one step.
			life = life-0.075;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_whoaboss.class)) {
			life = life-0.075;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_secretary2.class)) {
			life = life-0.075;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_theghost.class)) {
			life = life-0.075;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_pyimp.class)) {
			life = life-0.075;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_slick.class)) {
			life = life-0.075;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_spinner.class)) {
			life = life-0.075;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_inspector.class)) {
			life = life-0.075;
			if (isDisposed()) return;
		}
		for (var collision:getCollisions(Obj_enemy_ice.class)) {
			var enemy = instance_create(collision.x,collision.y,Obj_d_ice_enem.class);
			// The dead copy is scaled to the ice enemy's size, and this kill costs three quarters
			// of a life.
			enemy.siz = collision.size;
			enemy.image_xscale = enemy.siz;
			enemy.image_yscale = enemy.siz;
			collision.destroy();
			life = life-0.75;
			if (isDisposed()) return;
		}
		
		super.handleCollisions();
	}
}
