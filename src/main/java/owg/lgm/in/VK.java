/*
 * Enumerates keyboard keys, each carrying its code in four key-code schemes, so input from
 * different sources can resolve to one constant. MAP_GM gives the reverse lookup from gmKey to
 * constant, and toString renders each constant as VK followed by its name.
 */
package owg.lgm.in;

import java.util.HashMap;
import java.util.Map;

public enum VK
{
  /**
   * Arguments follow the constructor order gmKey, awtKey, newtKey, androidKey; for example ENTER
   * is 13, 10, 13, 66.
   */
  UNKNOWN(0, 0, 0, 0), ANY_KEY(1, 1, 1, 1),
  BACKSPACE(8, 8, 8, 67), ENTER(13, 10, 13, 66), SHIFT(16, 16, 15, 59), CTRL(17, 17, 17, 113), ALT(18, 18, 18, 57), ESCAPE(27, 27, 27, 111), INSERT(45, 155, 26, 124), SPACE(32, 32, 32, 62), PAGE_UP(33, 33, 16, 92), PAGE_DOWN(34, 34, 11, 93), END(35, 35, 3, 123), HOME(36, 36, 2, 122),
  LEFT(37, 37, 149, 21), UP(38, 38, 150, 19), RIGHT(39, 39, 151, 22), DOWN(40, 40, 152, 20),
  _0(48, 48, 48, 7), _1(49, 49, 49, 8), _2(50, 50, 50, 9), _3(51, 51, 51, 10), _4(52, 52, 52, 11), _5(53, 53, 53, 12), _6(54, 54, 54, 13), _7(55, 55, 55, 14), _8(56, 56, 56, 15), _9(57, 57, 57, 16),
  A(65, 65, 65, 29), B(66, 66, 66, 30), C(67, 67, 67, 31), D(68, 68, 68, 32), E(69, 69, 69, 33), F(70, 70, 70, 34), G(71, 71, 71, 35), H(72, 72, 72, 36), I(73, 73, 73, 37),
  J(74, 74, 74, 38), K(75, 75, 75, 39), L(76, 76, 76, 40), M(77, 77, 77, 41), N(78, 78, 78, 42), O(79,
      79, 79, 43), P(80, 80, 80, 44), Q(81, 81, 81, 45), R(82, 82, 82, 46), S(83, 83, 83, 47), T(84, 84,
      84, 48), U(85, 85, 85, 49), V(86, 86, 86, 50), W(87, 87, 87, 51),
  X(88, 88, 88, 52), Y(89, 89, 89, 53), Z(90, 90, 90, 54),
  NUMPAD_0(96, 96, 128, 144), NUMPAD_1(97, 97, 129, 145), NUMPAD_2(98, 98, 130, 146), NUMPAD_3(99, 99, 131, 147), NUMPAD_4(100, 100, 132, 148), NUMPAD_5(101, 101, 133, 149), NUMPAD_6(102, 102, 134, 150), NUMPAD_7(103, 103, 135, 151), NUMPAD_8(104, 104, 136, 152), NUMPAD_9(105, 105, 137, 153), NUMPAD_MUL(106,
          106, 141, 155), NUMPAD_ADD(107, 107, 139, 157), NUMPAD_SUB(109, 109, 140, 156), NUMPAD_DOT(110, 110, 138, 158), NUMPAD_DIV(111, 111, 142, 154),
  F1(112, 112, 97, 131), F2(113, 113, 98, 132), F3(114, 114, 99, 133), F4(115, 115, 100, 134), F5(116, 116, 101, 135), F6(117, 117, 102, 136), F7(118, 118, 103, 137), F8(119, 119, 104, 138), F9(120, 120, 105, 139), F10(121, 121, 106, 140), F11(122, 122, 107, 141), F12(123, 123, 108, 142),
  DELETE(46, 127, 147, 112), PLUS(187, 521, 43, 0), COMMA(188, 44, 44, 55), MINUS(189, 45, 45, 69), PERIOD(190, 46, 46, 56), APOSTROPHE(191, 222, 39, 75),;

  /**
   * Cached once, since values() returns a fresh copy of the array on every call.
   */
  public static final VK[] VALUES = values();
  public static final Map<Integer, VK> MAP_GM = new HashMap<>();
  /**
   * Runs after all constants and VALUES exist, so every constant is indexed; a duplicate gmKey
   * would leave only the later constant mapped. For example MAP_GM.get(65) returns A, and an
   * unlisted code returns null.
   */
  static
  {
    for (int i = 0, len = VALUES.length; i < len; ++i)
    {
      VK vk = VALUES[i];
      MAP_GM.put(vk.gmKey, vk);
    }
  }
  /** The value of the key in GameMaker */
  public final int gmKey;
  /** The value of the key in AWT */
  public final int awtKey;
  /** The value of the key in NEWT */
  public final short newtKey;
  /** The value of the key in Android */
  public final int androidKey;

  /**
   * newtKey is narrowed to short, and every listed NEWT code is small enough to fit unchanged.
   */
  private VK(int gmKey, int awtKey, int newtKey, int androidKey)
  {
    this.gmKey = gmKey;
    this.awtKey = awtKey;
    this.newtKey = (short) newtKey;
    this.androidKey = androidKey;
  }
  
  @Override
  public String toString()
  {
    return "VK." + name();
  }
}
