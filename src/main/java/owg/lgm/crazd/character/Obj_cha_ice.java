/*
 * Moves a shot horizontally from the player's facing, ends it after a set travelled distance or on
 * leaving the room, and resolves its hits each step. createEvent fixes the speed and zeroes the
 * distance counter, step spawns an Obj_ci_parts instance and advances the counter, and
 * handleCollisions walks a fixed list of target types in order. Blocks, bosses and hazards consume
 * the shot. The listed enemies and shots are frozen through CrazdScripts.o_freeze and removed
 * along with it, and a few scenery targets have their counters or alarms changed. Every loop
 * returns once the entity is disposed, so the shot acts on nothing after its first consuming hit.
 */
package owg.lgm.crazd.character;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_blokk;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.blocks.Obj_crap_block;
import owg.lgm.crazd.blocks.Obj_down_block;
import owg.lgm.crazd.blocks.Obj_fake_block;
import owg.lgm.crazd.blocks.Obj_invis_block_move;
import owg.lgm.crazd.blocks.Obj_invisi_block;
import owg.lgm.crazd.blocks.Obj_rm_block;
import owg.lgm.crazd.blocks.Obj_thewhoa_block;
import owg.lgm.crazd.bosses.cheeseboss.Obj_cheese_bomb;
import owg.lgm.crazd.bosses.cheeseboss.Obj_cheese_boss;
import owg.lgm.crazd.bosses.raceman.Obj_raceman;
import owg.lgm.crazd.bosses.secretary.Obj_secretary_spark;
import owg.lgm.crazd.bosses.whoaboss.Obj_wb_rock;
import owg.lgm.crazd.bosses.whoaboss.Obj_whoa_spikes;
import owg.lgm.crazd.bosses.whoaboss.Obj_whoaboss;
import owg.lgm.crazd.collects.coin.Obj_coinC;
import owg.lgm.crazd.enemies.Obj_cheese_fly;
import owg.lgm.crazd.enemies.Obj_crush_ghost;
import owg.lgm.crazd.enemies.Obj_enemy1;
import owg.lgm.crazd.enemies.Obj_enemy1_shot;
import owg.lgm.crazd.enemies.Obj_enemy2;
import owg.lgm.crazd.enemies.Obj_enemy4;
import owg.lgm.crazd.enemies.Obj_enemy5;
import owg.lgm.crazd.enemies.Obj_enemy6;
import owg.lgm.crazd.enemies.Obj_enemy6_shot;
import owg.lgm.crazd.enemies.Obj_enemy7;
import owg.lgm.crazd.enemies.Obj_enemy8;
import owg.lgm.crazd.enemies.Obj_enemy9;
import owg.lgm.crazd.enemies.Obj_enemy_ice;
import owg.lgm.crazd.enemies.Obj_floatghost;
import owg.lgm.crazd.enemies.Obj_ice_spike;
import owg.lgm.crazd.enemies.Obj_kingsley_shot;
import owg.lgm.crazd.enemies.Obj_pyimp;
import owg.lgm.crazd.enemies.Obj_slick;
import owg.lgm.crazd.enemies.Obj_up_ghost;
import owg.lgm.crazd.scenery.gamestuph.Obj_fireting;
import owg.lgm.crazd.scenery.gamestuph.Obj_gametarget;
import owg.lgm.crazd.scenery.gamestuph.Obj_iceting;

public class Obj_cha_ice extends Entity implements Collider
{
	/**
	 * maxi is the per-step distance credited to el and is set once from the run speed; el is the
	 * distance travelled so far and decides when step removes the shot.
	 */
	double maxi,el;
	public Obj_cha_ice( double x, double y)
	{
		super(x, y, 6, false, true, false, null, "spr_cha_fire_mask");
	}
	@Override 
	public void createEvent()
	{
		// With run_max 7 this is 8, which is both the size of the base speed and the amount added
		// to el each step.
		maxi = CrazdGlobals.global.run_max+1;
		// maxi is scaled by the dir of the Obj_cha instance, but vars[9] is added without that
		// factor: with dir -1, maxi 8 and vars[9] 1 the speed is -7, not -9.
		hspeed = maxi*GMLib.instance(Obj_cha.class).dir + CrazdGlobals.global.vars[9];

		// Starting at zero makes the range checks in step count from the spawn point.
		el = 0;

	}

	@Override 
	public void step()
	{
		//motion
		GMLib.instance_create(x,y,Obj_ci_parts.class);
		// el grows by maxi, not by hspeed, so the vars[9] offset changes how far the shot actually
		// moves but not how many steps it lives.
		el += maxi;
		// The range depends on vars[9]. At 0 the shot ends once el reaches 320, which with maxi 8
		// is after 40 steps. At 1 the limit is 480, or 60 steps. Any other vars[9] value matches
		// neither test, so only leaving the room or a collision removes the shot.
		if(CrazdGlobals.global.vars[9] == 0 && el >= 320 ) {destroy();}
		if(CrazdGlobals.global.vars[9] == 1 && el >= 480 ) {destroy();}	
	}
	@Override 
	public void outsideRoom()
	{
		// Ends shots that leave the room before using up their range.
		destroy();
	}
	//collisions
	@Override 
	public void handleCollisions()
	{
		// Types are checked in this fixed order, so when the shot touches several things in one
		// step only the first consuming one takes effect. Each loop returns as soon as the shot is
		// disposed, so later loops never act through a destroyed entity.
		for(Obj_block o : getCollisions(Obj_block.class)) {
			destroy();
			if(isDisposed())
				return;
		}				
		for(Obj_enemy1 o : getCollisions(Obj_enemy1.class)) {
			// The target is frozen only when o_freeze_check returns false. If it returns true, the
			// shot survives and the loop moves on to the next overlapping instance.
			if(!CrazdScripts.o_freeze_check(this, o)) {
				// Passes the target's position, the target's own sprite, and ice and im sprites
				// whose size suffix (3232 here) changes per target type below.
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_3232"),Sprite.get("spr_e1_typ1"),Sprite.get("spr_im3232"));
				// Both the target and the shot are destroyed, so one shot freezes at most one
				// target.
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_enemy1_shot o : getCollisions(Obj_enemy1_shot.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_1616"),Sprite.get("spr_enemy1_shot"),Sprite.get("spr_im1616"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_enemy2 o : getCollisions(Obj_enemy2.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_3232"),Sprite.get("spr_enemy2_dead"),Sprite.get("spr_im3232"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_enemy4 o : getCollisions(Obj_enemy4.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_3232"),Sprite.get("spr_e1_typ2"),Sprite.get("spr_im3232"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		// Obj_invisi_block and Obj_fake_block consume the shot just as Obj_block does.
		for(Obj_invisi_block o : getCollisions(Obj_invisi_block.class)) {
			destroy();
			if(isDisposed())
				return;
		}				
		for(Obj_fake_block o : getCollisions(Obj_fake_block.class)) {
			destroy();
			if(isDisposed())
				return;
		}				
		for(Obj_enemy5 o : getCollisions(Obj_enemy5.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_3232"),Sprite.get("spr_e1_typ3"),Sprite.get("spr_im3232"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_enemy6_shot o : getCollisions(Obj_enemy6_shot.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_2424"),Sprite.get("spr_enemy4_shot"),Sprite.get("spr_im2424"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_enemy6 o : getCollisions(Obj_enemy6.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_3232"),Sprite.get("spr_e4_typ1"),Sprite.get("spr_im3232"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_enemy7 o : getCollisions(Obj_enemy7.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				// Obj_enemy7, Obj_enemy8 and Obj_enemy9 all freeze with the same spr_enemy5 pose
				// and 5155-sized sprites.
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_5155"),Sprite.get("spr_enemy5"),Sprite.get("spr_im5155"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_invis_block_move o : getCollisions(Obj_invis_block_move.class)) {
			destroy();
			if(isDisposed())
				return;
		}				
		for(Obj_enemy8 o : getCollisions(Obj_enemy8.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_5155"),Sprite.get("spr_enemy5"),Sprite.get("spr_im5155"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_enemy9 o : getCollisions(Obj_enemy9.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_5155"),Sprite.get("spr_enemy5"),Sprite.get("spr_im5155"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_down_block o : getCollisions(Obj_down_block.class)) {
			destroy();
			if(isDisposed())
				return;
		}				
		for(Obj_kingsley_shot o : getCollisions(Obj_kingsley_shot.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_1616"),Sprite.get("spr_enemy1_shot"),Sprite.get("spr_im1616"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_boss_wall o : getCollisions(Obj_boss_wall.class)) {
			// A boss wall stops the shot only when its set field is positive; with set 0 or below
			// the shot passes through.
			if(o.set > 0) {destroy();}
			if(isDisposed())
				return;
		}				
		for(Obj_blokk o : getCollisions(Obj_blokk.class)) {
			destroy();
			if(isDisposed())
				return;
		}				
		// The cheese boss, whoa boss and raceman absorb the shot with no freeze and no change to
		// the boss.
		for(Obj_cheese_boss o : getCollisions(Obj_cheese_boss.class)) {
			destroy();
			if(isDisposed())
				return;

		}				
		for(Obj_cheese_bomb o : getCollisions(Obj_cheese_bomb.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_3232"),Sprite.get("spr_cheese_bombs"),Sprite.get("spr_im3232"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;

		}				
		for(Obj_whoaboss o : getCollisions(Obj_whoaboss.class)) {
			destroy();
			if(isDisposed())
				return;

		}				
		for(Obj_whoa_spikes o : getCollisions(Obj_whoa_spikes.class)) {
			destroy();
			if(isDisposed())
				return;
		}				
		for(Obj_wb_rock o : getCollisions(Obj_wb_rock.class)) {
			destroy();
			if(isDisposed())
				return;
		}				
		for(Obj_raceman o : getCollisions(Obj_raceman.class)) {
			destroy();
			if(isDisposed())
				return;
		}				
		for(Obj_rm_block o : getCollisions(Obj_rm_block.class)) {
			destroy();
			if(isDisposed())
				return;
		}				
		for(Obj_crap_block o : getCollisions(Obj_crap_block.class)) {
			destroy();
			if(isDisposed())
				return;
		}				
		for(Obj_cheese_fly o : getCollisions(Obj_cheese_fly.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_3232"),Sprite.get("spr_cheese_bombs"),Sprite.get("spr_im3232"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_secretary_spark o : getCollisions(Obj_secretary_spark.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_2424"),Sprite.get("spr_secretary_sparks"),Sprite.get("spr_im2424"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_thewhoa_block o : getCollisions(Obj_thewhoa_block.class)) {
			destroy();
			if(isDisposed())
				return;
		}				
		for(Obj_up_ghost o : getCollisions(Obj_up_ghost.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_3232"),Sprite.get("spr_bounce_ghost_freeze"),Sprite.get("spr_im3232"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_floatghost o : getCollisions(Obj_floatghost.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_3232"),Sprite.get("spr_bounce_ghost_freeze"),Sprite.get("spr_im3232"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_crush_ghost o : getCollisions(Obj_crush_ghost.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_6440"),Sprite.get("spr_crush_ghost"),Sprite.get("spr_im6440"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_pyimp o : getCollisions(Obj_pyimp.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_3270"),Sprite.get("spr_pyimp_hurt"),Sprite.get("spr_im3270"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_slick o : getCollisions(Obj_slick.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				CrazdScripts.o_freeze(o.x,o.y,Sprite.get("spr_ice_7032"),Sprite.get("spr_slick_hurt"),Sprite.get("spr_im7032"));
				o.destroy();
				destroy();
			}
			if(isDisposed())
				return;
		}				

		// Ice spikes consume the shot without being frozen.
		for(Obj_ice_spike o : getCollisions(Obj_ice_spike.class)) {
			destroy();
			if(isDisposed())
				return;

		}				
		for(Obj_enemy_ice o : getCollisions(Obj_enemy_ice.class)) {
			if(!CrazdScripts.o_freeze_check(this, o)) {
				// An Obj_enemy_ice is neither frozen nor destroyed; it is moved 3.3 upward (y
				// decreases) and only the shot is removed.
				o.y -= 3.3;
				destroy();
			}
			if(isDisposed())
				return;
		}				
		for(Obj_fireting o : getCollisions(Obj_fireting.class)) {
			// Each hit takes one point from the fireting's str, and at zero or below it plays the
			// break sound and is destroyed, so a str of 3 needs three shots. The shot is consumed
			// on every hit, even when the fireting survives.
			o.str -= 1;
			if(o.str <= 0) {GMLib.sound_play("snd_break");o.destroy();}
			destroy();
			if(isDisposed())
				return;

		}				
		for(Obj_iceting o : getCollisions(Obj_iceting.class)) {
			// Each hit adds 0.25 to the iceting's str, so four shots raise it by one.
			o.str += 0.25;
			destroy();
			if(isDisposed())
				return;

		}				
		for(Obj_gametarget o : getCollisions(Obj_gametarget.class)) {
			// Only a target whose fad is 1 reacts, and setting fad to -1 makes later shots pass it
			// while it stays so. For typ 1 it plays the break sound and drops ten Obj_coinC at the
			// target. Both branches load alarm[0] from the target's alrm and set alarm[2] to 10.
			if(o.typ == 1 && o.fad == 1) {o.fad = -1; o.alarm[0] = o.alrm ;GMLib.sound_play("snd_break");for(int i = 10; i > 0; --i) {GMLib.instance_create(o.x,o.y,Obj_coinC.class);} o.alarm[2] = 10;destroy();}
			// typ 0 instead takes coins from the Obj_cha instance, calc_level()-1+6 of them, so a
			// level of 3 costs 8 coins.
			if(o.typ == 0 && o.fad == 1) {o.fad = -1;o.alarm[0] = o.alrm ;GMLib.sound_play("snd_coin_enemy_die");int level = CrazdScripts.calc_level()-1; CrazdScripts.loseCoins(GMLib.instance(Obj_cha.class),level+6);o.alarm[2] = 10;destroy();}
			if(isDisposed())
				return;
		}				
		// Base collision handling runs only when no loop above returned early, that is only if the
		// shot survived every check.
		super.handleCollisions();

	}

}
