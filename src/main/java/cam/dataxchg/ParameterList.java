/*
 * Holds an ordered list of named, typed parameters under a list name, kept as two parallel Vectors
 * where position i of the names matches position i of the values. Callers address items either by
 * a 1-based position or by name, and a name lookup finds the first item with that name. The list
 * can be written to and rebuilt from a stream in two formats: a line-based text form (output and
 * input) and a binary form (outputBinary and inputBinary). Each format tags every item with its
 * value's fully qualified class name, and only the seven wrapper and String types are written with
 * a value and read back. Both readers call Initialize first, so reading replaces whatever the list
 * held.
 */
package cam.dataxchg;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ParameterList implements Serializable {

   /**
    * Every constructor and both Initialize methods overwrite this, so the initializer only matters
    * before a constructor body runs.
    */
   private String listName = "Parameters";

   /**
    * Item names in insertion order; duplicates are allowed, and an item whose name appears earlier
    * in the list cannot be reached by any lookup by name.
    */
   private Vector parameterNames;

   /**
    * Item values aligned with parameterNames: wrapper objects or Strings from the typed add and
    * set methods, or any object, including null, from addObject and setObject.
    */
   private Vector parameterValues;

   public ParameterList() {

      listName = new String( "Parameters" );
      parameterNames = new Vector( 5 );
      parameterValues = new Vector( 5 );

   }

   /**
    * Names are copied, but each value is stored by reference via addObject, so a mutable object
    * added with addObject is shared by both lists.
    */
   public ParameterList( ParameterList aPList ) {

      listName = new String( aPList.getListName() );
      int count = aPList.getItemCount();
      parameterNames = new Vector( count );
      parameterValues = new Vector( count );

      for( int i = 1 ; i <= count ; i++ ) {
         // The value is fetched by position, so items with duplicate names keep their own values.
         addObject( new String( aPList.getItemName( i ) ),
                    aPList.getObject( i ) );
      }

   }

   public ParameterList( String aName ) {

      listName = new String( aName );
      parameterNames = new Vector( 5 );
      parameterValues = new Vector( 5 );

   }

   /**
    * Discards all items by replacing both vectors rather than clearing them; the readers call this
    * before adding what they read.
    */
   public void Initialize() {

      listName = new String( "Parameters" );
      parameterNames = new Vector( 5 );
      parameterValues = new Vector( 5 );

   }

   public void Initialize( String aName ) {

      listName = new String( aName );
      parameterNames = new Vector( 5 );
      parameterValues = new Vector( 5 );

   }

   /**
    * Each add method appends to both vectors together, which keeps them the same length; no check
    * is made for an existing item with the same name.
    */
   public final void addBoolean( String aName ) {

      parameterNames.addElement( aName );
      parameterValues.addElement( new Boolean ( false ) );

   }

   public final void addBoolean( String aName, boolean aVal ) {

      parameterNames.addElement( aName );
      parameterValues.addElement( new Boolean ( aVal ) );

   }

   public final void addChar( String aName ) {

      parameterNames.addElement( aName );
      parameterValues.addElement( new Character( ( char )0 ) );

   }

   public final void addChar( String aName, char aVal ) {

      parameterNames.addElement( aName );
      parameterValues.addElement( new Character( aVal ) );

   }

   public final void addDouble( String aName ) {

      parameterNames.addElement( aName );
      parameterValues.addElement( new Double( 0.0 ) );

   }

   public final void addDouble( String aName, double aVal ) {

      parameterNames.addElement( aName );
      parameterValues.addElement( new Double( aVal ) );

   }

   public final void addFloat( String aName ) {

      parameterNames.addElement( aName );
      parameterValues.addElement( new Float( (float)0.0 ) );

   }

   public final void addFloat( String aName, float aVal ) {

      parameterNames.addElement( aName );
      parameterValues.addElement( new Float( aVal ) );

   }

   public final void addInt( String aName ) {

      parameterNames.addElement( aName );
      parameterValues.addElement( new Integer( 0 ) );

   }

   public final void addInt( String aName, int aVal ) {

      parameterNames.addElement( aName );
      parameterValues.addElement( new Integer( aVal ) );

   }

   public final void addLong( String aName ) {

      parameterNames.addElement( aName );
      parameterValues.addElement( new Long( 0 ) );

   }

   public final void addLong( String aName, long aVal ) {

      parameterNames.addElement( aName );
      parameterValues.addElement( new Long( aVal ) );

   }

   /**
    * The stored null has no class, so getItemType, getItemValueAsString and output throw
    * NullPointerException at this item until a value is set.
    */
   public final void addObject( String aName ) {

      parameterNames.addElement( aName );
      parameterValues.addElement( null );

   }

   public final void addObject( String aName, Object aVal ) {

      parameterNames.addElement( aName );
      parameterValues.addElement( aVal );

   }

   public final void addString( String aName ) {

      parameterNames.addElement( aName );
      parameterValues.addElement( new String( "" ) );

   }

   /**
    * The String copy constructor throws NullPointerException when aVal is null.
    */
   public final void addString( String aName, String aVal ) {

      parameterNames.addElement( aName );
      parameterValues.addElement( new String( aVal ) );

   }

   /**
    * Positions are 1-based, so aPos 1 reads element 0; a position outside 1..count throws
    * ArrayIndexOutOfBoundsException, and a value of another type throws ClassCastException.
    */
   public final boolean getBoolean( int aPos ) {

      return ( ( Boolean )parameterValues.elementAt( aPos - 1 ) ).booleanValue();

   }

   /**
    * indexOf returns the first matching name, or -1 when the name is absent, and elementAt(-1)
    * then throws ArrayIndexOutOfBoundsException; the other typed getters by name behave the same
    * way.
    */
   public final boolean getBoolean( String aParameterName ) {

      int i = parameterNames.indexOf( aParameterName );

      return ( ( Boolean )parameterValues.elementAt( i ) ).booleanValue();

   }

   public final char getChar( int aPos ) {

      return ( ( Character )parameterValues.elementAt( aPos - 1 ) ).charValue();

   }

   public final char getChar( String aParameterName ) {

      int i = parameterNames.indexOf( aParameterName );

      return ( ( Character )parameterValues.elementAt( i ) ).charValue();

   }

   public final double getDouble( int aPos ) {

      return ( ( Double )parameterValues.elementAt( aPos - 1 ) ).doubleValue();

   }

   public final double getDouble( String aParameterName ) {

      int i = parameterNames.indexOf( aParameterName );

      return ( ( Double )parameterValues.elementAt( i ) ).doubleValue();

   }

   public final float getFloat( int aPos ) {

      return ( ( Float ) parameterValues.elementAt( aPos - 1 ) ).floatValue();

   }

   public final float getFloat( String aParameterName ) {

      int i = parameterNames.indexOf( aParameterName );

      return ( ( Float ) parameterValues.elementAt( i ) ).floatValue();

   }

   public final int getInt( int aPos ) {

      return ( ( Integer ) parameterValues.elementAt( aPos - 1 ) ).intValue();

   }

   public final int getInt( String aParameterName ) {

      int i = parameterNames.indexOf( aParameterName );

      return ( ( Integer )parameterValues.elementAt( i ) ).intValue();

   }

   public final int getItemCount() {

      return parameterNames.size();

   }

   /**
    * Converts indexOf's 0-based result to a position, so an absent name gives 0, which every range
    * check in this class rejects; for names "a","b","a", "a" gives 1.
    */
   public final int getItemIndex( String aParameterName ) {

      return parameterNames.indexOf( aParameterName ) + 1;

   }

   /**
    * Unlike the typed getters, an out-of-range position returns "" instead of throwing.
    */
   public final String getItemName( int aPos ) {

      if ( aPos > 0 && aPos <= getItemCount() ) {

         return (String) parameterNames.elementAt( aPos - 1 );

      }

      return "";

   }

   /**
    * Returns the fully qualified class name, e.g. "java.lang.Integer"; these strings are the type
    * tags compared in both stream formats.
    */
   public final String getItemType( int aPos ) {

      return parameterValues.elementAt( aPos - 1 ).getClass().getName();

   }

   public final String getItemType( String aParameterName ) {

      int i = parameterNames.indexOf( aParameterName );

      return parameterValues.elementAt( i ).getClass().getName();

   }

   /**
    * Returns null both for an out-of-range position and for a stored null, so callers cannot tell
    * the two apart.
    */
   public final Object getItemValue( int aPos ) {

      if ( aPos > 0 && aPos <= getItemCount() ) {

         return parameterValues.elementAt( aPos - 1 );

      }

      return null;

   }

   /**
    * Goes through getItemIndex, so an absent name yields index 0 and null instead of the exception
    * getObject(String) throws.
    */
   public final Object getItemValue( String aParameterName ) {

      int i = getItemIndex( aParameterName );

      if ( i > 0 && i <= getItemCount() ) {

         return parameterValues.elementAt( i - 1 );

      }

      return null;

   }

   /**
    * Chooses the conversion by class name: Boolean true gives "true", Float 0.001f gives "0.001",
    * a String is returned as is. Any other class, or a position outside 1..count, returns null.
    */
   public final String getItemValueAsString( int aPos ) {

      if ( aPos > 0 && aPos <= getItemCount() ) {

         // A stored null throws NullPointerException here, before any type test.
         String pType = parameterValues.elementAt( aPos - 1 ).
                        getClass().getName();

         if ( pType.equals( "java.lang.Boolean" ) ) {

            return
                 ( ( Boolean )parameterValues.elementAt( aPos - 1 ) ).toString();

         }
         else if ( pType.equals( "java.lang.Character" ) ) {

            return
                ( ( Character )parameterValues.elementAt( aPos - 1 ) ).toString();

         }
         else if ( pType.equals( "java.lang.String" ) ) {

            return
              ( String )parameterValues.elementAt( aPos - 1 );

         }
         else if ( pType.equals( "java.lang.Integer" ) ) {

            return
                ( ( Integer )parameterValues.elementAt( aPos - 1 ) ).toString();

         }
         else if ( pType.equals( "java.lang.Long" ) ) {

            return
                 ( ( Long )parameterValues.elementAt( aPos - 1 ) ).toString();

         }
         else if ( pType.equals( "java.lang.Float" ) ) {

            return
                 ( ( Float )parameterValues.elementAt( aPos - 1 ) ).toString();

         }
         else if ( pType.equals( "java.lang.Double" ) ) {

            return
                ( ( Double )parameterValues.elementAt( aPos - 1 ) ).toString();

         }

      }

      return null;

   }

   public final String getItemValueAsString( String aParameterName ) {

      // An absent name maps to position 0, which fails the range check and returns null.
      return getItemValueAsString( getItemIndex( aParameterName ) );

   }

   public final String getListName() {

      return listName;

   }

   public final long getLong( int aPos ) {

      return ( ( Long )parameterValues.elementAt( aPos - 1 ) ).longValue();

   }

   public final long getLong( String aParameterName ) {

      int i = parameterNames.indexOf( aParameterName );

      return ( ( Long )parameterValues.elementAt( i ) ).longValue();

   }

   public final Object getObject( int aPos ) {

      // No range check, unlike getItemValue: an out-of-range position throws.
      return parameterValues.elementAt( aPos - 1 );

   }

   public final Object getObject( String aParameterName ) {

      int i = parameterNames.indexOf( aParameterName );

      return parameterValues.elementAt( i );

   }

   public final String getString( int aPos ) {

      return ( String )parameterValues.elementAt( aPos - 1 );

   }

   public final String getString( String aParameterName ) {

      int i = parameterNames.indexOf( aParameterName );

      return ( String )parameterValues.elementAt( i );

   }

   /**
    * Reads the text form that output writes: the list name line, a decimal item count line, then
    * one "type name value" line per item. Read errors are printed and reading continues, so the
    * current contents are always replaced.
    */
   public void input( InputStream aInStream ) {

      // Uses the platform default charset, and BufferedReader may read ahead, consuming bytes that
      // follow the list in aInStream.
      BufferedReader inStream =  new BufferedReader(
                                     new InputStreamReader( aInStream ) );

      String strIn = null;

      try {

         strIn = inStream.readLine();

      } catch( Exception e ) {

         System.out.println( e );

      }

      // An empty stream gives a null first line, so the list keeps the default name "Parameters".
      if ( strIn != null ) {

         Initialize( strIn );

      }
      else {

         Initialize();

      }

      try {

         strIn = inStream.readLine();

      } catch( Exception e ) {

         System.out.println( e );

      }

      // The count must be decimal digits; a missing or non-numeric line throws
      // NumberFormatException, which is not caught here.
      int n = (new Integer( strIn )).intValue();

      // Names must contain no space, since the tokenizer would split such a name and shift part of
      // it into the value.
      for( int i = 1 ; i <= n ; i++ ) {

         try {

            strIn = inStream.readLine();

         } catch( Exception e ) {

            System.out.println( e );

         }

         // The delimiter string holds two spaces, which StringTokenizer treats as one delimiter
         // character.
         StringTokenizer tokens = new StringTokenizer( strIn, "  " );

         String pType = tokens.nextToken();

         String pName = tokens.nextToken();

         // The value is the rest of the line after the one space that output writes before it, so
         // a String value keeps its spaces and an empty one reads back as "".
         String pValue = tokens.nextToken( "" ).substring( 1 );

         // A line with a type tag outside these seven is consumed without adding an item, so the
         // list can end up with fewer than n items.
         if ( pType.equals( "java.lang.Boolean" ) ) {

            // The Boolean string constructor yields true only for "true", ignoring case; any other
            // text gives false.
            addBoolean( pName, (new Boolean( pValue )).booleanValue() );

         }
         else if ( pType.equals( "java.lang.Integer" ) ) {

            addInt( pName, (new Integer( pValue )).intValue() );

         }
         else if ( pType.equals( "java.lang.Long" ) ) {

            addLong( pName, (new Long( pValue )).longValue() );

         }
         else if ( pType.equals( "java.lang.Float" ) ) {

            addFloat( pName, (new Float( pValue )).floatValue() );

         }
         else if ( pType.equals( "java.lang.Double" ) ) {

            addDouble( pName, (new Double( pValue )).doubleValue() );

         }
         else if ( pType.equals( "java.lang.Character" ) ) {

            // Only the first character of the value is kept; an empty value throws
            // StringIndexOutOfBoundsException.
            addChar( pName, (new Character( pValue.charAt( 0 ) )).charValue() );

         }
         else if ( pType.equals( "java.lang.String" ) ) {

            addString( pName, pValue );

         }

      }

   }

   /**
    * Reads the layout outputBinary writes, using DataInputStream's big-endian primitives and
    * modified UTF-8 strings. Every failure is swallowed silently, and the list keeps whatever was
    * read before it.
    */
   public void inputBinary( InputStream aInStream ) {

      DataInputStream inStream = new DataInputStream( aInStream );

      String strIn = null;

      try {

         strIn = inStream.readUTF();

      } catch( Exception e ) {

      }

      if ( strIn != null ) {

         // When reading the name fails, strIn stays null and the list is given the default name.
         Initialize( strIn );

      }
      else {

         Initialize();

      }

      // Stays 0 if the count cannot be read, which leaves the list empty.
      int n = 0;

      try {

         n = inStream.readInt();

      } catch( Exception e ) {

      }

      String pType;

      String pName;

      // One try encloses the whole loop, so the first failed read ends the loop and keeps the
      // items already added.
      try {

         for( int i = 1 ; i <= n ; i++ ) {

            pType = inStream.readUTF();

            pName = inStream.readUTF();

            // For an unknown tag only type and name are consumed; this stays aligned because
            // outputBinary writes no value for such items.
            if ( pType.equals( "java.lang.Boolean" ) ) {

               addBoolean( pName, inStream.readBoolean() );

            }
            else if ( pType.equals( "java.lang.Integer" ) ) {

               addInt( pName, inStream.readInt() );

            }
            else if ( pType.equals( "java.lang.Long" ) ) {

               addLong( pName, inStream.readLong() );

            }
            else if ( pType.equals( "java.lang.Float" ) ) {

               addFloat( pName, inStream.readFloat() );

            }
            else if ( pType.equals( "java.lang.Double" ) ) {

               addDouble( pName, inStream.readDouble() );

            }
            else if ( pType.equals( "java.lang.Character" ) ) {

               addChar( pName, inStream.readChar() );

            }
            else if ( pType.equals( "java.lang.String" ) ) {

               addString( pName, inStream.readUTF() );

            }

         }

      } catch( Exception e ) {

      }

   }

   /**
    * Demonstrates a round trip: builds a seven-item list, prints it, writes it as text to
    * Test.para, reads it back into a new list, prints that, then waits.
    */
   public static void main( String args[] ) {

      ParameterList aList =  new ParameterList( "Colors" );

      aList.addBoolean( "hidden", true );

      aList.addChar( "Initial", 'c' );

      aList.addString( "Names", "blue" );

      aList.addInt( "visable", 1 );

      aList.addLong( "non-visable", 3 );

      aList.addFloat( "saturation", (float)0.001 );

      aList.addDouble( "hue", 3.00089 );

      aList.output( System.out );

      FileOutputStream outFile = null;

      try {

         outFile = new FileOutputStream( "Test.para" );

      } catch( Exception e ) {

      }

      aList.output( outFile );

      try {

         outFile.close();

      } catch( Exception e ) {

      }

      FileInputStream inFile = null;

      try {

         inFile = new FileInputStream( "Test.para" );

      } catch( Exception e ) {

      }

      // input replaces this list's default name with the one read from the file, "Colors".
      ParameterList newList = new ParameterList();

      newList.input( inFile );

      try {

         inFile.close();

      } catch( Exception e ) {

      }

      newList.output( System.out );

      try {

         // Blocks until one byte arrives on standard input before exiting.
         System.in.read();

      } catch( Exception e ) {

      }

   }

   /**
    * Writes the text form that input reads; for the demo list the lines begin "Colors", "7",
    * "java.lang.Boolean hidden true". Autoflush pushes out each println, and the stream is left
    * open for the caller to close.
    */
   public void output( OutputStream aOutStream ) {

      PrintWriter outStream =  new PrintWriter( aOutStream, true );

      outStream.println( getListName() );

      int n = getItemCount();

      outStream.println( n );

      for( int i = 1 ; i <= n ; i++ ) {

         // Fields are joined with single spaces, which input relies on: a String value may contain
         // spaces, but the name may not. Types getItemValueAsString does not handle print as
         // "null".
         outStream.println( getItemType( i ) + " " + getItemName( i ) +
                            " " + getItemValueAsString( i ) );

      }

   }

   /**
    * Items are written in position order, each value fetched by its position, so items with
    * duplicate names keep their own values.
    */
   public void outputBinary( OutputStream aOutStream ) {

      // Layout: list name by writeUTF, item count by writeInt, then for each item its type and
      // name by writeUTF and the value in that type's binary form. Nothing is flushed or closed
      // here.
      DataOutputStream outStream = new DataOutputStream( aOutStream );

      try {

         outStream.writeUTF( getListName() );

      } catch( Exception e ) {

         System.out.println( e );

      }

      int n = getItemCount();

      try {

         outStream.writeInt( n );

      } catch( Exception e ) {

         System.out.println( e );

      }

      String pType, pName;

      try {

         for( int i = 1 ; i <= n ; i++ ) {

            pType = getItemType( i );

            pName = getItemName( i );

            outStream.writeUTF( pType );

            outStream.writeUTF( pName );

            // An item of any other type gets only its type and name written, with no value bytes.
            if ( pType.equals( "java.lang.Boolean" ) ) {

               outStream.writeBoolean( getBoolean( i ) );

            }
            else if ( pType.equals( "java.lang.Integer" ) ) {

               outStream.writeInt( getInt( i ) );

            }
            else if ( pType.equals( "java.lang.Long" ) ) {

               outStream.writeLong( getLong( i ) );

            }
            else if ( pType.equals( "java.lang.Float" ) ) {

               outStream.writeFloat( getFloat( i ) );

            }
            else if ( pType.equals( "java.lang.Double" ) ) {

               outStream.writeDouble( getDouble( i ) );

            }
            else if ( pType.equals( "java.lang.Character" ) ) {

               outStream.writeChar( getChar( i ) );

            }
            else if ( pType.equals( "java.lang.String" ) ) {

               outStream.writeUTF( getString( i ) );

            }

         }

      } catch( Exception e ) {

         System.out.println( e );

      }

   }

   /**
    * Parses with the Boolean string constructor: "TRUE" stores true, "yes" stores false.
    */
   public final void setBoolean( int aPos, String aVal ) {

      parameterValues.setElementAt( new Boolean( aVal ), aPos - 1 );

   }

   /**
    * Like every typed setter, this replaces the value whatever its old type, so the item's type
    * tag can change, e.g. from java.lang.Integer to java.lang.Boolean.
    */
   public final void setBoolean( int aPos, boolean aVal ) {

      parameterValues.setElementAt( new Boolean( aVal ), aPos - 1 );

   }

   /**
    * Updates only the first item with this name; an absent name makes setElementAt(-1) throw
    * ArrayIndexOutOfBoundsException.
    */
   public final void setBoolean( String aParameterName, boolean aVal ) {

      int i = parameterNames.indexOf( aParameterName );
      parameterValues.setElementAt( new Boolean( aVal ), i );

   }

   public final void setChar( int aPos, char aVal ) {

      parameterValues.setElementAt( new Character( aVal ), aPos - 1 );

   }

   /**
    * Keeps only the first character of aVal; an empty string throws
    * StringIndexOutOfBoundsException.
    */
   public final void setChar( int aPos, String aVal ) {

      parameterValues.setElementAt( new Character( aVal.charAt( 0 ) ),
                                    aPos - 1 );

   }

   public final void setChar( String aParameterName, char aVal ) {

      int i = parameterNames.indexOf( aParameterName );
      parameterValues.setElementAt( new Character( aVal ), i );

   }

   public final void setDouble( int aPos, double aVal ) {

      parameterValues.setElementAt( new Double( aVal ), aPos - 1 );

   }

   public final void setDouble( int aPos, String aVal ) {

      // Text that is not a valid double throws NumberFormatException, and the stored value is left
      // unchanged.
      parameterValues.setElementAt( new Double( aVal ), aPos - 1 );

   }

   public final void setDouble( String aParameterName, double aVal ) {

      int i = parameterNames.indexOf( aParameterName );
      parameterValues.setElementAt( new Double( aVal ), i );

   }

   public final void setFloat( int aPos, float aVal ) {

      parameterValues.setElementAt( new Float( aVal ), aPos - 1 );

   }

   public final void setFloat( int aPos, String aVal ) {

      parameterValues.setElementAt( new Float( aVal ), aPos - 1 );

   }

   public final void setFloat( String aParameterName, float aVal ) {

      int i = parameterNames.indexOf( aParameterName );
      parameterValues.setElementAt( new Float( aVal ), i );

   }

   public final void setInt( int aPos, int aVal ) {

      parameterValues.setElementAt( new Integer( aVal ), aPos - 1 );

   }

   public final void setInt( int aPos, String aVal ) {

      // Parses decimal text; "12" stores 12, while "1.5" throws NumberFormatException.
      parameterValues.setElementAt( new Integer( aVal ), aPos - 1 );

   }

   public final void setInt( String aParameterName, int aVal ) {

      int i = parameterNames.indexOf( aParameterName );
      parameterValues.setElementAt( new Integer( aVal ), i );

   }

   /**
    * Out-of-range positions are ignored without any error, unlike setObject, which throws.
    */
   public final void setItemValue( int aPos, Object aVal ) {

      if ( aPos > 0 && aPos <= getItemCount() ) {

         parameterValues.setElementAt( aVal, aPos - 1 );

         return;

      }

   }

   public final void setItemValue( String aParameterName, Object aVal ) {

      // An absent name gives index 0, so the call changes nothing.
      int i = getItemIndex( aParameterName );

      if ( i > 0 && i <= getItemCount() ) {

         parameterValues.setElementAt( aVal, i - 1 );

         return;

      }

   }

   public final void setListName( String aVal ) {

      // Copies aVal, so a null name throws NullPointerException.
      listName = new String( aVal );

   }

   public final void setLong( int aPos, long aVal ) {

      parameterValues.setElementAt( new Long( aVal ), aPos - 1 );

   }

   public final void setLong( int aPos, String aVal ) {

      parameterValues.setElementAt( new Long( aVal ), aPos - 1 );

   }

   public final void setLong( String aParameterName, long aVal ) {

      int i = parameterNames.indexOf( aParameterName );
      parameterValues.setElementAt( new Long( aVal ), i );

   }

   public final void setObject( int aPos, Object aVal ) {

      // Stores aVal as is, including null, with no range check beyond the one in Vector.
      parameterValues.setElementAt( aVal, aPos - 1 );

   }

   public final void setObject( String aParameterName, Object aVal ) {

      int i = parameterNames.indexOf( aParameterName );
      parameterValues.setElementAt( aVal, i );

   }

   public final void setString( int aPos, String aVal ) {

      // The copy throws NullPointerException for a null aVal, so a String item never holds null
      // through this setter.
      parameterValues.setElementAt( new String( aVal ), aPos - 1 );

   }

   public final void setString( String aParameterName, String aVal ) {

      int i = parameterNames.indexOf( aParameterName );
      parameterValues.setElementAt( new String( aVal ), i );

   }

}
