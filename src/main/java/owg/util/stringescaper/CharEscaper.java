package owg.util.stringescaper;

/**
 * Reversible escaping where each special char becomes the escape char followed by a code char.
 */
public class CharEscaper {
  public final char escapeChar;
  /**
   * Even index = to, odd index = from
   */
  public final char[] map;

  /**
   * @param map even index = to, odd index = from
   */
  public CharEscaper(char escapeChar, char... map) {
    this.escapeChar = escapeChar;
    // The map holds (to, from) pairs, so an odd length would leave a char with no partner.
    if(map.length % 2 != 0) throw new IllegalArgumentException("The length of the map array must be a multiple of 2, got: " + map.length);
    this.map = map;
  }

  /**
   * Replaces the escape char and all mapped chars with escape sequences.
   */
  public String escape(CharSequence str) {
    StringBuilder s = new StringBuilder();
    for(int i = 0; i < str.length(); i++) {
      char c = str.charAt(i);
      if(c == escapeChar) {
        // The escape char is doubled so that unescape can tell a literal escape char from the
        // start of a sequence.
        s.append(escapeChar).append(escapeChar);
      } else {
        boolean replaced = false;
        // Looks up the original char among the odd "from" slots; the first matching pair wins.
        for(int i2 = 1; i2 < map.length; i2 += 2) {
          if(c == map[i2]) {
            s.append(escapeChar).append(map[i2 - 1]);
            replaced = true;
            break;
          }
        }
        if(!replaced) {
          s.append(c);
        }
      }
    }
    return s.toString();
  }

  /**
   * Replaces escape sequences with their original chars.
   * @throws IllegalArgumentException if an escape char is not part of a valid escape sequence
   */
  public String unescape(CharSequence str) throws IllegalArgumentException {
    StringBuilder s = new StringBuilder();
    boolean escaping = false;
    for(int i = 0; i < str.length(); i++) {
      char c = str.charAt(i);
      if(escaping) {
        escaping = false;
        if(c == escapeChar) {
          s.append(escapeChar);
        } else {
          boolean replaced = false;
          // Looks up the code char among the even "to" slots and emits its paired "from" char.
          for(int i2 = 0; i2 < map.length; i2 += 2) {
            if(c == map[i2]) {
              s.append(map[i2 + 1]);
              replaced = true;
              break;
            }
          }
          if(!replaced) {
            throw new IllegalArgumentException("Escape character at index " + (i - 1) + " is not part of a valid escape sequence in string: " + str);
          }
        }
      } else {
        if(c == escapeChar) {
          escaping = true;
        } else {
          s.append(c);
        }
      }
    }
    if(escaping) {
      throw new IllegalArgumentException("Escape character at index " + (str.length() - 1) + " is not part of a valid escape sequence in string: " + str);
    }
    return s.toString();
  }

  /**
   * Finds the char at or after <b>index</b> ignoring every char that
   * directly follows an escape char, such as '{' in "\\{".
   * @return the index of the char, or -1 if it is not found
   */
  public int find(CharSequence s, char c, int index) {
    boolean escaping = false;
    // The char after an escape char is skipped, so '{' in "\\{" is not matched. Because the escape
    // char is tested first, searching for the escape char itself never succeeds.
    for(int i = index; i < s.length(); i++) {
      char c1 = s.charAt(i);
      if(escaping) {
        escaping = false;
      } else {
        if(c1 == escapeChar) {
          escaping = true;
        } else if(c1 == c) {
          return i;
        }
      }
    }
    return -1;
  }
}
