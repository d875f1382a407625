package owg.lgm.crazd.accessories;
import java.util.Arrays;
import owg.lgm.crazd.hud.Obj_pants;

public class CrazdScripts {

    // Fills the achievement arrays of the pants screen: the full list for the main game,
    // a short list for the tutorial.
    public static void unlock_array(Obj_pants o){

        // 0 picks the full list for the main game and 1 the tutorial list below.
        if (CrazdGlobals.global.vars[18] == 0) {

            //set defaults
            Arrays.fill(o.a_h,""); Arrays.fill(o.a_n,"");
            // -16777216 is the default a_c for every slot an entry doesn't set.
            Arrays.fill(o.a_c,-16777216);
            // One shared lambda goes into every slot, so any slot left unset reports true. This
            // fill and the ones around it cover the whole array, but the assignments below need at
            // least 72 slots or they throw ArrayIndexOutOfBoundsException.
            Arrays.fill(o.a_v, (Obj_pants.Achievement) () -> true);
            // Within a group every entry shares one a_i value: 0 run, 1 jump, 2 life, 3 events, 4
            // bosses, 5 orbs, 6 abilities, 7 singing statues, and 8 to 12 one per statue.
            Arrays.fill(o.a_i,0);

            //Here comes the long list to display achievements!

            //Jump upgrades
            o.a_h[0] = "Got through TheTree."; o.a_n[0] = "Jump Upgrade 1"; o.a_c[0] = CrazdConstants.c_jump;
            // The lambdas read the globals each time they are called, not when this runs. An entry
            // therefore shows current progress without calling unlock_array again.
            o.a_v[0] = () -> CrazdGlobals.global.jump1;
            o.a_i[0] = 1;
            o.a_h[1] = "Moved to the right quickly in PaperLand."; o.a_n[1] = "Jump Upgrade 2"; o.a_c[1] = CrazdConstants.c_jump;
            o.a_v[1] = () -> CrazdGlobals.global.jump2;
            o.a_i[1] = 1;
            o.a_h[2] = "Fell to the bottom of the pit in PaperLand."; o.a_n[2] = "Jump Upgrade 3"; o.a_c[2] = CrazdConstants.c_jump;
            o.a_v[2] = () -> CrazdGlobals.global.jump3;
            o.a_i[2] = 1;
            o.a_h[3] = "Made it through A Blank Secret."; o.a_n[3] = "Jump Upgrade 4"; o.a_c[3] = CrazdConstants.c_jump;
            o.a_v[3] = () -> CrazdGlobals.global.jump4;
            o.a_i[3] = 1;
            o.a_h[4] = "Found in a corner in Jhabibi's Jungle."; o.a_n[4] = "Jump Upgrade 5"; o.a_c[4] = CrazdConstants.c_jump;
            o.a_v[4] = () -> CrazdGlobals.global.jump5;
            o.a_i[4] = 1;

            //Run upgrades
            o.a_h[5] = "Made it to a dry part of The FloatLands."; o.a_n[5] = "Run Upgrade 1"; o.a_c[5] = CrazdConstants.c_run;
            o.a_v[5] = () -> CrazdGlobals.global.run1;
            o.a_i[5] = 0;
            o.a_h[6] = "Jumped up in The FloatLands."; o.a_n[6] = "Run Upgrade 2"; o.a_c[6] = CrazdConstants.c_run;
            o.a_v[6] = () -> CrazdGlobals.global.run2;
            o.a_i[6] = 0;
            o.a_h[7] = "Fell down some uber-secret stairs in PaperLand."; o.a_n[7] = "Run Upgrade 3"; o.a_c[7] = CrazdConstants.c_run;
            o.a_v[7] = () -> CrazdGlobals.global.run3;
            o.a_i[7] = 0;
            o.a_h[8] = "Ran through a fake wall in PaperLand."; o.a_n[8] = "Run Upgrade 4"; o.a_c[8] = CrazdConstants.c_run;
            o.a_v[8] = () -> CrazdGlobals.global.run4;
            o.a_i[8] = 0;
            o.a_h[9] = "Found The Alley."; o.a_n[9] = "Run Upgrade 5"; o.a_c[9] = CrazdConstants.c_run;
            o.a_v[9] = () -> CrazdGlobals.global.run5;
            o.a_i[9] = 0;
            o.a_h[10] = "Found the dry area of The Alley."; o.a_n[10] = "Run Upgrade 6"; o.a_c[10] = CrazdConstants.c_run;
            o.a_v[10] = () -> CrazdGlobals.global.run6;
            o.a_i[10] = 0;

            //Bosses
            o.a_h[11] = "Beat Klyde's face in with his own shots."; o.a_n[11] = "BOSS DEFEATED - KLYDE"; o.a_c[11] = -1;
            o.a_v[11] = () -> CrazdGlobals.global.boss_klyde;
            o.a_i[11] = 4;
            o.a_h[12] = "Bounced into Jhabibi when he turned red."; o.a_n[12] = "BOSS DEFEATED - JHABIBI"; o.a_c[12] = -1;
            o.a_v[12] = () -> CrazdGlobals.global.boss_king;
            o.a_i[12] = 4;
            o.a_h[13] = "Hit Hannah with red meteors."; o.a_n[13] = "BOSS DEFEATED - HANNAH"; o.a_c[13] = -1;
            o.a_v[13] = () -> CrazdGlobals.global.boss_hannah;
            o.a_i[13] = 4;

            //Singing statues
            o.a_h[14] = "Sang to the statue in The FloatLands."; o.a_n[14] = "Singing Statue 1"; o.a_c[14] = CrazdConstants.c_climb;
            o.a_v[14] = () -> CrazdGlobals.global.z_press;
            o.a_i[14] = 7;
            o.a_h[15] = "Sang to the statue in Jhabibi's Jungle."; o.a_n[15] = "Singing Statue 2"; o.a_c[15] = CrazdConstants.c_climb;
            o.a_v[15] = () -> CrazdGlobals.global.z_press2;
            o.a_i[15] = 7;
            o.a_h[16] = "Sang to the statue in KlydeTown."; o.a_n[16] = "Singing Statue 3"; o.a_c[16] = CrazdConstants.c_climb;
            o.a_v[16] = () -> CrazdGlobals.global.z_press3;
            o.a_i[16] = 7;
            o.a_h[17] = "Sang to the statue in TacoSauceLand."; o.a_n[17] = "Singing Statue 4"; o.a_c[17] = CrazdConstants.c_climb;
            o.a_v[17] = () -> CrazdGlobals.global.z_press4;
            o.a_i[17] = 7;
            o.a_h[18] = "Sang to the statue on Mt. Political."; o.a_n[18] = "Singing Statue 5"; o.a_c[18] = CrazdConstants.c_climb;
            o.a_v[18] = () -> CrazdGlobals.global.z_press5;
            o.a_i[18] = 7;

            o.a_h[19] = "Got caught off-guard by WhoaBoss."; o.a_n[19] = "AMBUSHED!"; o.a_c[19] = -16776961;
            // boss_whoa counts up. 1 gives only this entry, 2 gives this and the defeat entry
            // below.
            o.a_v[19] = () -> CrazdGlobals.global.boss_whoa > 0;
            o.a_i[19] = 3;
            o.a_h[20] = "Jumped on WhoaBoss when he turned red."; o.a_n[20] = "BOSS DEFEATED - WHOABOSS"; o.a_c[20] = -1;
            o.a_v[20] = () -> CrazdGlobals.global.boss_whoa == 2;
            o.a_i[20] = 4;
            o.a_h[21] = "Jumped on CheeseBoss when it turned red."; o.a_n[21] = "BOSS DEFEATED - CHEESEBOSS"; o.a_c[21] = -1;
            o.a_v[21] = () -> CrazdGlobals.global.boss_cheese;
            o.a_i[21] = 4;
            o.a_h[22] = "Beat RaceMan in a race."; o.a_n[22] = "BOSS DEFEATED - RACEMAN"; o.a_c[22] = -1;
            // Only the exact value 4 counts. Lower and higher values of race_man both leave this
            // unset.
            o.a_v[22] = () -> CrazdGlobals.global.race_man == 4;
            o.a_i[22] = 4;
            o.a_h[23] = "Beat The Secretary by jumping on him."; o.a_n[23] = "BOSS DEFEATED - THE SECRETARY"; o.a_c[23] = -1;
            // Bosses without a named global use vars slots. The index must match the slot the game
            // sets when the boss is beaten.
            o.a_v[23] = () -> CrazdGlobals.global.vars[0] == 1;
            o.a_i[23] = 4;
            o.a_h[24] = "Beat TheGhost by jumping across his fireblasts."; o.a_n[24] = "BOSS DEFEATED - THE GHOST"; o.a_c[24] = -1;
            o.a_v[24] = () -> CrazdGlobals.global.vars[10] == 1;
            o.a_i[24] = 4;

            //Orbs
            o.a_h[25] = "Found in the upper-right hand corner of TheWhoa."; o.a_n[25] = "Orb 1"; o.a_c[25] = -1;
            o.a_v[25] = () -> CrazdGlobals.global.orb[0] > 0;
            o.a_i[25] = 5;
            o.a_h[26] = "Found by beating CheeseBoss."; o.a_n[26] = "Orb 2"; o.a_c[26] = -1;
            o.a_v[26] = () -> CrazdGlobals.global.orb[1] > 0;
            o.a_i[26] = 5;
            o.a_h[27] = "Found by beating RaceMan."; o.a_n[27] = "Orb 3"; o.a_c[27] = -1;
            o.a_v[27] = () -> CrazdGlobals.global.orb[2] > 0;
            o.a_i[27] = 5;
            o.a_h[28] = "Found by beating TheSpinner."; o.a_n[28] = "Orb 4"; o.a_c[28] = -1;
            o.a_v[28] = () -> CrazdGlobals.global.orb[3] > 0;
            o.a_i[28] = 5;
            o.a_h[29] = "Found by beating Rokkette."; o.a_n[29] = "Orb 5"; o.a_c[29] = -1;
            o.a_v[29] = () -> CrazdGlobals.global.orb[4] > 0;
            o.a_i[29] = 5;

            //Life upgrades
            o.a_h[30] = "Found by teleporting back to The FloatLands."; o.a_n[30] = "Life Upgrade 1"; o.a_c[30] = CrazdConstants.c_life;
            o.a_v[30] = () -> CrazdGlobals.global.life1;
            o.a_i[30] = 2;
            o.a_h[31] = "Found in the secret, secret chamber in A Blank Secret."; o.a_n[31] = "Life Upgrade 2"; o.a_c[31] = CrazdConstants.c_life;
            o.a_v[31] = () -> CrazdGlobals.global.life2;
            o.a_i[31] = 2;
            o.a_h[32] = "Found in the secret spot in The Asylum."; o.a_n[32] = "Life Upgrade 3"; o.a_c[32] = CrazdConstants.c_life;
            o.a_v[32] = () -> CrazdGlobals.global.life3;
            o.a_i[32] = 2;
            o.a_h[33] = "Used the secret passage in CheeseLand."; o.a_n[33] = "Life Upgrade 4"; o.a_c[33] = CrazdConstants.c_life;
            o.a_v[33] = () -> CrazdGlobals.global.vars[5] == 1;
            o.a_i[33] = 2;
            o.a_h[34] = "Found by getting through ChequerLand quickly."; o.a_n[34] = "Life Upgrade 5"; o.a_c[34] = CrazdConstants.c_life;
            o.a_v[34] = () -> CrazdGlobals.global.vars[20] == 1;
            o.a_i[34] = 2;

            o.a_h[35] = "Beat TheSpinner by knocking into him when weakened."; o.a_n[35] = "BOSS DEFEATED - THESPINNER"; o.a_c[35] = -1;
            o.a_v[35] = () -> CrazdGlobals.global.vars[25] == 1;
            o.a_i[35] = 4;
            o.a_h[36] = "Beat the fish out of Mr. Fridge"; o.a_n[36] = "BOSS DEFEATED - MR. FRIDGE"; o.a_c[36] = -1;
            o.a_v[36] = () -> CrazdGlobals.global.vars[31] == 1;
            o.a_i[36] = 4;
            o.a_h[37] = "Beat Rokkette by attacking him after he lost control."; o.a_n[37] = "BOSS DEFEATED - ROKKETTE"; o.a_c[37] = -1;
            o.a_v[37] = () -> CrazdGlobals.global.vars[28] == 1;
            o.a_i[37] = 4;
            o.a_h[38] = "Beat The JoBros by attacking them with their colors."; o.a_n[38] = "BOSS DEFEATED - THE JOBROS"; o.a_c[38] = -1;
            o.a_v[38] = () -> CrazdGlobals.global.vars[19] == 1;
            o.a_i[38] = 4;

            //Abilities
            o.a_h[39] = "Allows you to teleport with a saving statue."; o.a_n[39] = "ABILITY - CHOCOLATE BAR"; o.a_c[39] = CrazdConstants.c_gold;
            o.a_v[39] = () -> CrazdGlobals.global.get_choco;
            o.a_i[39] = 6;
            o.a_h[40] = "Allows you to see things you missed on the map."; o.a_n[40] = "ABILITY - CORNEA OF TRUTH"; o.a_c[40] = CrazdConstants.c_gold;
            o.a_v[40] = () -> CrazdGlobals.global.get_cornea;
            o.a_i[40] = 6;
            o.a_h[41] = "Allows you to sing terribly, becoming invincible."; o.a_n[41] = "ABILITY - MICROPHONE"; o.a_c[41] = CrazdConstants.c_gold;
            o.a_v[41] = () -> CrazdGlobals.global.get_micro;
            o.a_i[41] = 6;
            o.a_h[42] = "Allows you to burp fire breath."; o.a_n[42] = "ABILITY - JALAPENO"; o.a_c[42] = CrazdConstants.c_gold;
            o.a_v[42] = () -> CrazdGlobals.global.vars[1] == 1;
            o.a_i[42] = 6;
            o.a_h[43] = "Allows you to burp ice breath."; o.a_n[43] = "ABILITY - CHILLY PEPPER"; o.a_c[43] = CrazdConstants.c_gold;
            o.a_v[43] = () -> CrazdGlobals.global.vars[2] == 1;
            o.a_i[43] = 6;
            o.a_h[44] = "Strengthens all weapons."; o.a_n[44] = "ABILITY - DAILY CALCIUM"; o.a_c[44] = CrazdConstants.c_gold;
            o.a_v[44] = () -> CrazdGlobals.global.vars[9] == 1;
            o.a_i[44] = 6;

            o.a_h[45] = "Opened the passageway to Jhabibi's Jungle."; o.a_n[45] = "Passageway"; o.a_c[45] = -16776961;
            o.a_v[45] = () -> CrazdGlobals.global.down_pressed;
            o.a_i[45] = 3;
            o.a_h[46] = "Turns all red outlines into solid red blocks."; o.a_n[46] = "Button"; o.a_c[46] = -16776961;
            // Any positive vars[4] counts, not only 1.
            o.a_v[46] = () -> CrazdGlobals.global.vars[4] > 0;
            o.a_i[46] = 3;
            o.a_h[47] = "Lit the torches in ChequerLand."; o.a_n[47] = "ChequerLand"; o.a_c[47] = -16776961;
            o.a_v[47] = () -> CrazdGlobals.global.vars[11] == 1;
            o.a_i[47] = 3;
            o.a_h[48] = "Lit more torches in ChequerLand."; o.a_n[48] = "More ChequerLand"; o.a_c[48] = -16776961;
            o.a_v[48] = () -> CrazdGlobals.global.vars[21] == 1;
            o.a_i[48] = 3;
            o.a_h[49] = "Pressed down in ChequerLand."; o.a_n[49] = "Teleporter in ChequerLand"; o.a_c[49] = -16776961;
            o.a_v[49] = () -> CrazdGlobals.global.vars[22] == 1;
            o.a_i[49] = 3;
            o.a_h[50] = "Jumped on The Inspector's head."; o.a_n[50] = "BOSS DEFEATED - THE INSPECTOR"; o.a_c[50] = -1;
            o.a_v[50] = () -> CrazdGlobals.global.vars[26] == 1;
            o.a_i[50] = 4;
            o.a_h[51] = "Read through RaceMan's journal."; o.a_n[51] = "RaceMan's Sad Tale"; o.a_c[51] = -16776961;
            o.a_v[51] = () -> CrazdGlobals.global.vars[24] == 1;
            o.a_i[51] = 3;
            o.a_h[52] = "Lit the torches in SpinCity."; o.a_n[52] = "SpinCity"; o.a_c[52] = -16776961;
            o.a_v[52] = () -> CrazdGlobals.global.vars[27] == 1;
            o.a_i[52] = 3;
            o.a_h[53] = "Lit the torches in The Asylum."; o.a_n[53] = "The Asylum"; o.a_c[53] = -16776961;
            o.a_v[53] = () -> CrazdGlobals.global.vars[30] == 1;
            o.a_i[53] = 3;
            o.a_h[54] = "Lit the ice torch in TheFridge."; o.a_n[54] = "NICE"; o.a_c[54] = -16776961;
            o.a_v[54] = () -> CrazdGlobals.global.vars[32] == 1;
            o.a_i[54] = 3;

            // all seven eggs have to be delivered
            o.a_h[55] = "Delivered all of the eggs in the nest."; o.a_n[55] = "Eggs"; o.a_c[55] = -16776961;
            // Each egg slot, vars[85] to vars[91], must be above 1. A slot at 1 keeps the whole
            // entry unset.
            o.a_v[55] = () ->  (CrazdGlobals.global.vars[85] > 1 && CrazdGlobals.global.vars[86] > 1 && CrazdGlobals.global.vars[87] > 1 && CrazdGlobals.global.vars[88] > 1 && CrazdGlobals.global.vars[89] > 1 && CrazdGlobals.global.vars[90] > 1 && CrazdGlobals.global.vars[91] > 1);
            o.a_i[55] = 3;

            o.a_h[56] = "Pressed the button in TheGarden."; o.a_n[56] = "Garden Button"; o.a_c[56] = -16776961;
            o.a_v[56] = () -> CrazdGlobals.global.vars[33] > 0;
            o.a_i[56] = 3;
            o.a_h[57] = "Beat Tommy by repeatedly hitting him."; o.a_n[57] = "BOSS DEFEATED - TOMMY"; o.a_c[57] = -1;
            o.a_v[57] = () -> CrazdGlobals.global.vars[34] == 1;
            o.a_i[57] = 4;
            o.a_h[58] = "Found by beating Tommy."; o.a_n[58] = "Life Upgrade 6"; o.a_c[58] = CrazdConstants.c_life;
            o.a_v[58] = () -> CrazdGlobals.global.vars[35] == 1;
            o.a_i[58] = 2;
            o.a_h[59] = "Beat Horst Senior by jumping on him."; o.a_n[59] = "BOSS DEFEATED - HORST SENIOR"; o.a_c[59] = -1;
            o.a_v[59] = () -> CrazdGlobals.global.vars[37] == 1;
            o.a_i[59] = 4;
            o.a_h[60] = "Allows you to breathe in liquids."; o.a_n[60] = "ABILITY - WATER DROPLET"; o.a_c[60] = CrazdConstants.c_gold;
            o.a_v[60] = () -> CrazdGlobals.global.vars[36] == 1;
            o.a_i[60] = 6;

            //Statues
            o.a_h[61] = "Obtained the heart."; o.a_n[61] = "STATUE - DUDE"; o.a_c[61] = -16776961;
            // The statue flags count only above 1, not at 1 like most vars flags. This holds for
            // vars[38] to vars[42].
            o.a_v[61] = () -> CrazdGlobals.global.vars[38] > 1;
            o.a_i[61] = 8;
            o.a_h[62] = "Obtained the egg."; o.a_n[62] = "STATUE - EGGDUDE"; o.a_c[62] = -8388480;
            o.a_v[62] = () -> CrazdGlobals.global.vars[39] > 1;
            o.a_i[62] = 9;
            o.a_h[63] = "Obtained the letter."; o.a_n[63] = "STATUE - MAILMAN"; o.a_c[63] = -1;
            o.a_v[63] = () -> CrazdGlobals.global.vars[40] > 1;
            o.a_i[63] = 10;
            o.a_h[64] = "Obtained the pea."; o.a_n[64] = "STATUE - SWEET PEA"; o.a_c[64] = CrazdConstants.c_pea;
            o.a_v[64] = () -> CrazdGlobals.global.vars[41] > 1;
            o.a_i[64] = 11;
            o.a_h[65] = "Obtained the star."; o.a_n[65] = "STATUE - THE MOON"; o.a_c[65] = -16711681;
            o.a_v[65] = () -> CrazdGlobals.global.vars[42] > 1;
            o.a_i[65] = 12;

            o.a_h[66] = "Found by surviving through Content Cave."; o.a_n[66] = "Life Upgrade 7"; o.a_c[66] = CrazdConstants.c_life;
            o.a_v[66] = () -> CrazdGlobals.global.vars[44] == 1;
            o.a_i[66] = 2;
            o.a_h[67] = "Found by purchasing from the salesman."; o.a_n[67] = "Life Upgrade 8"; o.a_c[67] = CrazdConstants.c_life;
            o.a_v[67] = () -> CrazdGlobals.global.vars[48] == 1;
            o.a_i[67] = 2;

            o.a_h[68] = "Lit the torches in The Asylum."; o.a_n[68] = "Even More Asylum!"; o.a_c[68] = -16776961;
            o.a_v[68] = () -> CrazdGlobals.global.vars[51] == 1;
            o.a_i[68] = 3;
            o.a_h[69] = "Brought back to life to fight The Doctor!"; o.a_n[69] = "Resurrected!"; o.a_c[69] = -16776961;
            // Only 2 counts here. A value of 1 in vars[50] does not unlock it.
            o.a_v[69] = () -> CrazdGlobals.global.vars[50] == 2;
            o.a_i[69] = 3;
            // The && is literal display text, not an operator.
            o.a_h[70] = "Beat Shock && Horror."; o.a_n[70] = "BOSS DEFEATED - SHOCK && HORROR"; o.a_c[70] = -1;
            o.a_v[70] = () -> CrazdGlobals.global.vars[53] == 1;
            o.a_i[70] = 4;
            o.a_h[71] = "Beat The Doctor."; o.a_n[71] = "BOSS DEFEATED - THE DOCTOR"; o.a_c[71] = -1;
            // Unlike the other bosses this takes any positive value, not just 1.
            o.a_v[71] = () -> CrazdGlobals.global.vars[54] > 0;
            o.a_i[71] = 4;

            //This gives the total number of achievements, so that the game knows.
            o.maa = 72;
        }
        // This is a separate if rather than else-if, but the two blocks still exclude each other
        // because nothing above changes vars[18]. Any value other than 0 or 1 leaves every array
        // and maa as they were.
        if (CrazdGlobals.global.vars[18] == 1) {
            //This gives the total number of achievements, so that the game knows.
            o.maa = 3;

            //set defaults
            for (int i = 0; i < 3; i++) {
                o.a_h[i] = "";
                o.a_n[i] = "";
                o.a_c[i] = -16777216;
                // A fresh lambda per slot, so a reset slot reports true until it is overwritten.
                o.a_v[i] = () -> true;
                o.a_i[i] = 0;
            }

            //Jump
            o.a_h[0] = "Listened to the tutorial mumble about things.";
            o.a_n[0] = "TUTORIAL Jump Upgrade 1"; o.a_c[0] = CrazdConstants.c_jump;
            // The tutorial reuses the main game's jump1, run1 and life1 flags, so these entries
            // match main entries 0, 5 and 30.
            o.a_v[0] = () -> CrazdGlobals.global.jump1;
            o.a_i[0] = 1;

            //Run
            o.a_h[1] = "Listened to the tutorial mumble about other things.";
            o.a_n[1] = "TUTORIAL Run Upgrade 1"; o.a_c[1] = CrazdConstants.c_run;
            o.a_v[1] = () -> CrazdGlobals.global.run1;
            o.a_i[1] = 0;

            //Life
            o.a_h[2] = "Listened to the tutorial mumble about even more things.";
            o.a_n[2] = "TUTORIAL Life Upgrade 1"; o.a_c[2] = CrazdConstants.c_life;
            o.a_v[2] = () -> CrazdGlobals.global.life1;
            o.a_i[2] = 2;
        }
    }
}
