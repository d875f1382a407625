/*
 * Sets up the game's configuration: it installs this game's creation codes and fills the inherited
 * objects registry with each entity class it names, so that class can later be found by a key. The
 * constructor makes one add call per imported package. For each class, add builds a key from the
 * simple name and stores the class object under it. No entity is built here; only Class objects
 * are stored. Keys come from simple names alone, so the package a class sits in plays no part in
 * its key.
 */
package owg.lgm.crazd.main;

import owg.lgm.Entity;
import owg.lgm.GameConfig;
import owg.lgm.crazd.accessories.CrazdCreationCodes;
import owg.lgm.crazd.*;
import owg.lgm.crazd.blocks.*;
import owg.lgm.crazd.bosses.*;
import owg.lgm.crazd.bosses.cheeseboss.*;
import owg.lgm.crazd.bosses.finale.*;
import owg.lgm.crazd.bosses.gull.*;
import owg.lgm.crazd.bosses.hannah.*;
import owg.lgm.crazd.bosses.horst.*;
import owg.lgm.crazd.bosses.inspector.*;
import owg.lgm.crazd.bosses.jhabibi.*;
import owg.lgm.crazd.bosses.jobros.*;
import owg.lgm.crazd.bosses.klyde.*;
import owg.lgm.crazd.bosses.mrfridge.*;
import owg.lgm.crazd.bosses.raceman.*;
import owg.lgm.crazd.bosses.rokkette.*;
import owg.lgm.crazd.bosses.secretary.*;
import owg.lgm.crazd.bosses.shockhorror.*;
import owg.lgm.crazd.bosses.spinner.*;
import owg.lgm.crazd.bosses.theghost.*;
import owg.lgm.crazd.bosses.tommy.*;
import owg.lgm.crazd.bosses.whoaboss.*;
import owg.lgm.crazd.character.*;
import owg.lgm.crazd.collects.coin.*;
import owg.lgm.crazd.collects.endstatue.*;
import owg.lgm.crazd.collects.golds.*;
import owg.lgm.crazd.collects.jumps.*;
import owg.lgm.crazd.collects.lifes.*;
import owg.lgm.crazd.collects.orbs.*;
import owg.lgm.crazd.collects.runs.*;
import owg.lgm.crazd.collisions.*;
import owg.lgm.crazd.effects.*;
import owg.lgm.crazd.enemies.*;
import owg.lgm.crazd.enemies.dead_enemies.*;
import owg.lgm.crazd.etc.*;
import owg.lgm.crazd.hud.*;
import owg.lgm.crazd.keyboardcontrol.*;
import owg.lgm.crazd.menus.death.*;
import owg.lgm.crazd.menus.endscores.*;
import owg.lgm.crazd.menus.shin.*;
import owg.lgm.crazd.mergemenu.*;
import owg.lgm.crazd.roomfading.*;
import owg.lgm.crazd.scenery.*;
import owg.lgm.crazd.scenery.gamestuph.*;
import owg.lgm.crazd.scenery.hints.*;
import owg.lgm.crazd.scenery.statues.*;
import owg.lgm.crazd.tp.*;

/**
 * The game's settings. Rooms name their objects as GameMaker did: the class's simple name with a
 * lower-case first letter, so "obj_cha" is Obj_cha. Every class that a room or instance_create can
 * make, that is each Obj_ class with a public (double, double) constructor, is registered here.
 */
public class CrazdGameConfig extends GameConfig {
    /**
     * Does all the registering in one pass when the config is built, with one add call per
     * package, each headed by that package's name. The class literals rely on the wildcard imports
     * above. A class outside those packages fails to compile here until its package is imported. A
     * simple name found in two of the wildcard-imported packages is an ambiguity error at compile
     * time, so two same-named classes from those packages can never both reach add through this
     * file. To make a new class spawnable by name, add its literal to its package's call.
     */
    public CrazdGameConfig() {
        // Runs after GameConfig's constructor, which Java always calls first, so whatever
        // creationCodes held by then is replaced with this game's set. The field is inherited, as
        // is the objects registry that the add calls below fill.
        creationCodes = new CrazdCreationCodes();
        // owg.lgm.crazd
        add(Obj_dass.class, Obj_goatman.class, Obj_klydehint.class, Obj_knux.class,
                Obj_shitty_hint.class);
        // owg.lgm.crazd.blocks
        add(Obj_block.class, Obj_block3.class, Obj_block4.class, Obj_blokk.class,
                Obj_boss_wall.class, Obj_crap_block.class, Obj_crap_upblock.class, Obj_do_line.class,
                Obj_dodo_block.class, Obj_down_block.class, Obj_easy_pea_block.class,
                Obj_easy_upblock.class, Obj_fake_block.class, Obj_fake_starblock.class,
                Obj_floatblock.class, Obj_garden_block.class, Obj_garden_block2.class,
                Obj_hippie_block.class, Obj_invis_block_move.class, Obj_invisi_block.class,
                Obj_new_starblock.class, Obj_new_starblock_54.class, Obj_new_starupblock.class,
                Obj_nsub_53.class, Obj_nsub_54.class, Obj_nsub_fb1.class, Obj_pea_block.class,
                Obj_rm_block.class, Obj_slide_cubes.class, Obj_starblock.class, Obj_starblock_up.class,
                Obj_taco_block.class, Obj_thewhoa_block.class, Obj_upblock.class, Obj_upblock_s1.class,
                Obj_upblock_s2.class, Obj_upblock_s3.class, Obj_upblock_s4.class, Obj_upblock_s5.class);
        // owg.lgm.crazd.bosses
        add(Obj_boss_revisit.class);
        // owg.lgm.crazd.bosses.cheeseboss
        add(Obj_cb_die.class, Obj_cheese_bomb.class, Obj_cheese_boss.class);
        // owg.lgm.crazd.bosses.finale
        add(Obj_boulderjunk.class, Obj_clear_worlds.class, Obj_crazy_fadeout.class,
                Obj_crazy_kill.class, Obj_crazy_lightning.class, Obj_crazy_lightning_control.class,
                Obj_doctor_electricity.class, Obj_doctor_flame.class, Obj_ending_explosion.class,
                Obj_finalboss1_ball.class, Obj_finalboss_form1.class, Obj_finalboss_form2.class,
                Obj_finalboss_form3.class, Obj_finalboss_form4.class, Obj_finalboss_form5.class,
                Obj_finalboss_form5_find.class, Obj_finalboss_form6.class, Obj_finalboss_form7.class,
                Obj_finalboss_form7_counter.class, Obj_finalboss_intro.class, Obj_finalboss_kill1.class,
                Obj_finalboss_kill2.class, Obj_finalboss_kill3.class, Obj_finalboss_kill4.class,
                Obj_finalboss_kill5.class, Obj_finalboss_kill6.class, Obj_finalboss_kill7.class,
                Obj_finalboss_speak.class, Obj_find_fadeout.class, Obj_goleft_naow.class,
                Obj_latekill.class, Obj_the_crazy.class, Obj_the_crazy_explode.class);
        // owg.lgm.crazd.bosses.gull
        add(Obj_gull.class, Obj_gull_love.class);
        // owg.lgm.crazd.bosses.hannah
        add(Obj_firecracker.class, Obj_hannah.class, Obj_hannah_splode.class, Obj_hit_rock.class,
                Obj_music.class, Obj_music_splode.class, Obj_pillar_beam.class, Obj_rock.class);
        // owg.lgm.crazd.bosses.horst
        add(Obj_horst.class, Obj_horst_fade.class, Obj_horst_speechy.class,
                Obj_horst_speechy2.class, Obj_sheep_pie.class);
        // owg.lgm.crazd.bosses.inspector
        add(Obj_inspector.class, Obj_inspector_die.class, Obj_inspector_fire.class,
                Obj_inspector_ice.class, Obj_inspector_meet.class);
        // owg.lgm.crazd.bosses.jhabibi
        add(Obj_kingsley.class, Obj_vertical_block.class);
        // owg.lgm.crazd.bosses.jobros
        add(Obj_jo1.class, Obj_jo1_attack.class, Obj_jo1_dead.class, Obj_jo2.class,
                Obj_jo2_attack.class, Obj_jo2_dead.class, Obj_jo2_missile.class, Obj_jo3.class,
                Obj_jo3_attack.class, Obj_jo3_dead.class, Obj_jo_homing.class, Obj_jobro_overlook.class);
        // owg.lgm.crazd.bosses.klyde
        add(Obj_magic_shot.class, Obj_magic_shot2.class, Obj_magic_shot_fade.class,
                Obj_magic_star.class, Obj_magician.class, Obj_magician_fade.class, Obj_shot2_target.class,
                Obj_wand.class);
        // owg.lgm.crazd.bosses.mrfridge
        add(Obj_fridge_food.class, Obj_mrfridge.class, Obj_mrfridge_dead.class);
        // owg.lgm.crazd.bosses.raceman
        add(Obj_raceman.class);
        // owg.lgm.crazd.bosses.rokkette
        add(Obj_rokkette.class, Obj_rokkette_arrow.class, Obj_rokkette_attack.class,
                Obj_rokkette_dead.class, Obj_rokkette_fade.class, Obj_rokkette_shock.class);
        // owg.lgm.crazd.bosses.secretary
        add(Obj_secretary2.class, Obj_secretary_die.class, Obj_secretary_fade.class,
                Obj_secretary_las.class, Obj_secretary_laser.class, Obj_secretary_meet.class,
                Obj_secretary_spark.class);
        // owg.lgm.crazd.bosses.shockhorror
        add(Obj_horror.class, Obj_horror_dead.class, Obj_shock.class, Obj_shock_dead.class,
                Obj_shockhorror_controller.class, Obj_shockhorror_shot.class);
        // owg.lgm.crazd.bosses.spinner
        add(Obj_spinner.class, Obj_spinner_attack.class, Obj_spinner_dead.class,
                Obj_spinner_fade.class);
        // owg.lgm.crazd.bosses.theghost
        add(Obj_bounce_ghost.class, Obj_shoot_ghost.class, Obj_theghost.class,
                Obj_theghost_dead.class, Obj_wind.class, Obj_wind_control.class);
        // owg.lgm.crazd.bosses.tommy
        add(Obj_carrot_tommy.class, Obj_tommy.class);
        // owg.lgm.crazd.bosses.whoaboss
        add(Obj_wb_die.class, Obj_wb_rock.class, Obj_wb_rock_parts.class, Obj_whoa_spikes.class,
                Obj_whoaboss.class);
        // owg.lgm.crazd.character
        add(Obj_actor.class, Obj_cf_parts.class, Obj_cha.class, Obj_cha_die.class,
                Obj_cha_die_finalcut.class, Obj_cha_fire.class, Obj_cha_heal.class, Obj_cha_ice.class,
                Obj_cha_music.class, Obj_ci_parts.class, Obj_ending.class, Obj_new_cha_pos.class,
                Obj_spark.class, Obj_test.class);
        // owg.lgm.crazd.collects.coin
        add(Obj_bonus_coin_maker.class, Obj_cb_sparkle.class, Obj_coinA.class, Obj_coinB.class,
                Obj_coinC.class, Obj_coinMaker.class, Obj_coin_bag.class, Obj_loseCoin.class);
        // owg.lgm.crazd.collects.endstatue
        add(Obj_endstatue.class, Obj_endstatue_block.class, Obj_endstatue_hole.class,
                Obj_endstatue_item.class);
        // owg.lgm.crazd.collects.golds
        add(Obj_chillypepper.class, Obj_choco.class, Obj_cornea.class, Obj_get_chillypepper.class,
                Obj_get_choco.class, Obj_get_cornea.class, Obj_get_jalapeno.class, Obj_get_micro.class,
                Obj_get_upgrader.class, Obj_get_water.class, Obj_jalapeno.class, Obj_micro.class,
                Obj_upgrader.class, Obj_water.class, Obj_winner.class);
        // owg.lgm.crazd.collects.jumps
        add(Obj_jump_upgrade1.class, Obj_jump_upgrade2.class, Obj_jump_upgrade3.class,
                Obj_jump_upgrade4.class, Obj_jump_upgrade5.class);
        // owg.lgm.crazd.collects.lifes
        add(Obj_life_upgrade1.class, Obj_life_upgrade2.class, Obj_life_upgrade3.class,
                Obj_life_upgrade4.class, Obj_life_upgrade5.class, Obj_life_upgrade6.class,
                Obj_life_upgrade7.class, Obj_life_upgrade8.class);
        // owg.lgm.crazd.collects.orbs
        add(Obj_orb0.class, Obj_orb1.class, Obj_orb2.class, Obj_orb3.class, Obj_orb4.class);
        // owg.lgm.crazd.collects.runs
        add(Obj_run_upgrade1.class, Obj_run_upgrade2.class, Obj_run_upgrade3.class,
                Obj_run_upgrade4.class, Obj_run_upgrade5.class, Obj_run_upgrade6.class);
        // owg.lgm.crazd.collisions
        add(Obj_cheese_activate.class, Obj_chequerland_down.class, Obj_down_press.class,
                Obj_enemy2_turner.class, Obj_ghost_activate.class, Obj_hannah_activate.class,
                Obj_inspector_activate.class, Obj_jobro_activate.class, Obj_kingsley_activate.class,
                Obj_klyde_active.class, Obj_mrfridge_activate.class, Obj_race_end.class,
                Obj_race_start.class, Obj_rokkette_activate.class, Obj_secretary_activate.class,
                Obj_solid.class, Obj_spinner_activate.class, Obj_tommy_activate.class,
                Obj_tut1_active.class, Obj_tut2_active.class, Obj_tut3_active.class, Obj_tut4_active.class,
                Obj_tut5_active.class, Obj_tut6_active.class);
        // owg.lgm.crazd.effects
        add(Obj_balloon_peices.class, Obj_cloud_parts.class, Obj_enemy_jump.class,
                Obj_fire_up_parts.class, Obj_ghost_friends.class, Obj_ice_up_parts.class,
                Obj_jump_parts.class, Obj_large_fire_up.class, Obj_large_ice_up.class,
                Obj_power_bubbles.class, Obj_quotes.class, Obj_quotes2.class, Obj_quotes3.class,
                Obj_rain.class, Obj_rain_burster.class, Obj_space_star.class, Obj_sparks.class,
                Obj_splode.class, Obj_tele_heal.class, Obj_tele_star.class, Obj_the_crazy_burst.class);
        // owg.lgm.crazd.enemies
        add(Obj_apeel.class, Obj_banaan.class, Obj_bonus_coin_e.class, Obj_bursting_music.class,
                Obj_cannon_music.class, Obj_ce_dead.class, Obj_cheese_burst.class, Obj_cheese_fly.class,
                Obj_coin_enemy.class, Obj_cow.class, Obj_cow_drop.class, Obj_cow_sleep.class,
                Obj_crush_ghost.class, Obj_crush_ghost_easy.class, Obj_enemy1.class, Obj_enemy1_shot.class,
                Obj_enemy2.class, Obj_enemy3.class, Obj_enemy4.class, Obj_enemy5.class, Obj_enemy6.class,
                Obj_enemy6_shot.class, Obj_enemy7.class, Obj_enemy8.class, Obj_enemy9.class,
                Obj_enemy_ice.class, Obj_fish_enmii.class, Obj_floatghost.class, Obj_floatghost_burst.class,
                Obj_garden_enemy_d.class, Obj_garden_enemy_u.class, Obj_garden_spike_d.class,
                Obj_garden_spike_l.class, Obj_garden_spike_r.class, Obj_garden_spike_u.class,
                Obj_hard_spike.class, Obj_ice_spike.class, Obj_kingsley_shot.class, Obj_limonne.class,
                Obj_mc_3.class, Obj_mc_4.class, Obj_music_burster.class, Obj_music_cannon.class,
                Obj_music_cannon_2.class, Obj_new_spike.class, Obj_pyimp.class, Obj_rex_sr.class,
                Obj_sa_attack_burst.class, Obj_si_attack_burst.class, Obj_slick.class,
                Obj_slick_burst.class, Obj_sp_attack_burst.class, Obj_spin_asylum_attack.class,
                Obj_spin_attack.class, Obj_spin_attack_burst.class, Obj_spin_attack_destroy.class,
                Obj_spin_ice_attack.class, Obj_spin_pea_attack.class, Obj_star_attack.class,
                Obj_star_attack_burst.class, Obj_star_fade.class, Obj_up_ghost.class,
                Obj_upghost_burst.class, Obj_whoa_timer.class);
        // owg.lgm.crazd.enemies.dead_enemies
        add(Obj_d_crush.class, Obj_d_crush_ghost.class, Obj_d_enemy1.class, Obj_d_enemy2.class,
                Obj_d_enemy4.class, Obj_d_enemy5.class, Obj_d_enemy6.class, Obj_d_ice_enem.class,
                Obj_d_pyimp.class, Obj_d_slick.class);
        // owg.lgm.crazd.etc
        add(Obj_author.class, Obj_balloon.class, Obj_boss1_warp.class, Obj_bossname.class,
                Obj_bounce_arrow.class, Obj_buthol.class, Obj_cheeseland_balloon.class, Obj_converse.class,
                Obj_credits_bg.class, Obj_credits_control.class, Obj_credits_text.class,
                Obj_del_rex_sr.class, Obj_del_rex_sr_2.class, Obj_destroy_all.class,
                Obj_gameend_check.class, Obj_horst_balloon.class, Obj_music_player.class, Obj_nodown.class,
                Obj_noleft.class, Obj_noright.class, Obj_noup.class, Obj_persist_thing.class,
                Obj_sec_balloon.class, Obj_secretary_balloon_burst.class, Obj_spring.class,
                Obj_tele_warp.class, Obj_tutorial2.class, Obj_warp.class);
        // owg.lgm.crazd.hud
        add(Obj_background.class, Obj_blind.class, Obj_border.class, Obj_bright.class,
                Obj_crazy.class, Obj_end.class, Obj_finalhint.class, Obj_foreground.class,
                Obj_journal.class, Obj_kill.class, Obj_pants.class, Obj_show_where.class,
                Obj_teleport.class);
        // owg.lgm.crazd.keyboardcontrol
        add(Obj_change_controls.class, Obj_keyboard.class, Obj_touch_config_menu.class);
        // owg.lgm.crazd.menus.death
        add(Obj_cha_fall.class, Obj_cha_fall_col.class, Obj_death_menu.class);
        // owg.lgm.crazd.menus.endscores
        add(Obj_endscores.class, Obj_records.class, Obj_totalcomplete.class, Obj_veryend.class);
        // owg.lgm.crazd.menus.shin
        add(Obj_apeel_menu.class, Obj_banaan_menu.class, Obj_bg_menu.class,
                Obj_bg_menu_change.class, Obj_limonne_menu.class, Obj_menu2.class);
        // owg.lgm.crazd.mergemenu
        add(Obj_blockM.class, Obj_controller_menu.class, Obj_loadM.class, Obj_objectM.class,
                Obj_player_menu.class);
        // owg.lgm.crazd.roomfading
        add(Obj_room_fader.class);
        // owg.lgm.crazd.scenery
        add(Obj_a_caged.class, Obj_b_caged.class, Obj_big_fire.class, Obj_big_ice.class,
                Obj_chafriends.class, Obj_chafriends_freed.class, Obj_cliche.class, Obj_connect_dl.class,
                Obj_connect_dr.class, Obj_connect_ul.class, Obj_connect_ur.class, Obj_deathcut_text.class,
                Obj_delicious.class, Obj_dodo.class, Obj_dodo_questionare.class, Obj_eggs.class,
                Obj_fake_19_16.class, Obj_floating_burst.class, Obj_floating_thing.class, Obj_for50.class,
                Obj_freeze_break.class, Obj_frozen.class, Obj_garden_button.class, Obj_gd_block.class,
                Obj_gd_block2.class, Obj_gd_reset.class, Obj_gem_collect.class, Obj_go_sky_sign.class,
                Obj_guide.class, Obj_guide_journal.class, Obj_hippie_sign.class, Obj_ice_storch.class,
                Obj_ice_torch.class, Obj_largefade.class, Obj_lb_drop.class, Obj_lemmonne_caged.class,
                Obj_life_salesman.class, Obj_liquid.class, Obj_liquid_all.class, Obj_liquid_bottom.class,
                Obj_liquid_downleft.class, Obj_liquid_downright.class, Obj_liquid_drop.class,
                Obj_liquid_left.class, Obj_liquid_right.class, Obj_liquid_upleft.class,
                Obj_liquid_upright.class, Obj_liquidtop.class, Obj_ll_drop.class, Obj_lr_drop.class,
                Obj_mailrd.class, Obj_nice_work.class, Obj_raceman_dead.class, Obj_read_sign.class,
                Obj_reset_button.class, Obj_rich_man.class, Obj_sd_cont.class, Obj_seal_door.class,
                Obj_side_torch.class, Obj_small_liquid.class, Obj_speed_up.class, Obj_spinning_burst.class,
                Obj_spinning_thing.class, Obj_torch.class, Obj_torch_errnoise.class,
                Obj_water_salesman.class, Obj_wb_block.class, Obj_whoabutton.class);
        // owg.lgm.crazd.scenery.gamestuph
        add(Obj_anvilMini.class, Obj_carnival_desk.class, Obj_catch_game_controller.class,
                Obj_coinMini.class, Obj_coinMiniLarge.class, Obj_fireting.class, Obj_gametarget.class,
                Obj_gems_game_controller.class, Obj_iceting.class, Obj_match_game_controller.class,
                Obj_minigame_timer.class);
        // owg.lgm.crazd.scenery.hints
        add(Obj_arrow_big.class, Obj_final_door.class, Obj_orb_door.class);
        // owg.lgm.crazd.scenery.statues
        add(Obj_loon_statue.class, Obj_sing1.class, Obj_sing2.class, Obj_sing3.class,
                Obj_sing4.class, Obj_sing5.class, Obj_tele.class);
        // owg.lgm.crazd.tp
        add(Obj_menutitle.class, Obj_new_intro_fix.class);
    }

    /**
     * Needed because the varargs parameter has the generic, non-reifiable type Class<? extends
     * Entity>. Without the annotation, each call above would get an unchecked generic array
     * creation warning, and the declaration would get a possible heap pollution warning. The
     * compiler accepts the annotation only on methods that cannot be overridden, meaning static,
     * final or private ones, and this method is both private and final. It holds here because add
     * only reads the array: it never writes into it and never lets it escape.
     */
    @SafeVarargs
    private final void add(Class<? extends Entity>... types) {
        // Walks the classes in argument order and stores them one at a time, so an add with no
        // arguments gets an empty array and stores nothing. A null element would throw a
        // NullPointerException at getSimpleName; classes stored earlier in the same call would
        // stay stored.
        for (Class<? extends Entity> type : types) {
            // getSimpleName drops the package, so owg.lgm.crazd.blocks.Obj_block gives
            // "Obj_block". For a nested class it gives the inner name alone, without the outer
            // one. Only this name feeds the key, so renaming a class changes the name that rooms
            // and creation calls must use for it.
            String name = type.getSimpleName();
            // Lower-cases the first character and keeps the rest as it is. For example, Obj_cha
            // becomes "obj_cha", and Obj_coinA becomes "obj_coinA" with its capital A kept. The
            // char from Character.toLowerCase is joined to the substring as string concatenation,
            // because the right operand is a String; the two are not added as numbers.
            // Character.toLowerCase follows Unicode rules rather than the default locale, so the
            // key comes out the same on any device.
            objects.put(Character.toLowerCase(name.charAt(0)) + name.substring(1), type);
        }
    }
}
