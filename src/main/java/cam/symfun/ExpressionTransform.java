/*
 * Compiles an infix expression over named variables, named constants and numeric literals into a
 * flat int program that can be evaluated repeatedly. createTransform has separateIntoTokens split
 * the text into '\0'-ended tokens, then builds sNames with the variables first, then the
 * constants, then the literals. encodeExpression turns each token into an int pair. Each
 * parenthesised group, taken from the last '(' back to the first, and then the whole expression
 * are reduced by setupEvaluation, which emits records of operator index, size, operand slots and
 * result slot. Result slots are numbered upward from symbolCount. The strcmp, strcpy and strlen
 * helpers imitate C string routines on char arrays ended by '\0'.
 */
package cam.symfun;

public class ExpressionTransform {
  int variableCount = 0;
  int constantCount = 0;
  /**
   * A sequence of records, each made of an operator index, a size (operand count plus one), the
   * operand slots, and then the result slot. Records are written only after the records whose
   * results they read, so running them in order is enough.
   */
  int[] executionArray;
  int executionArraySize;
  /**
   * The number of value slots evaluation needs: every symbol first, then one slot per intermediate
   * result.
   */
  int evaluationDataSize;
  int symbolCount = 0;
  /**
   * Indexed by slot: variables, then constants, then one entry for each numeric literal
   * occurrence.
   */
  String[] sNames;
  /**
   * Supplies operator indices, priorities and argument counts; the priority decides which pass of
   * setupEvaluation consumes an operator.
   */
  OperatorLib opLib = new RealOperatorLib();


  /**
   * Each encoded token is an int pair. The first int is DELIM, VAR or an operator priority above
   * zero. The second int is the delimiter kind, the symbol slot or the operator index. LEFTP
   * shares -1 with VAR and COMMA shares 0 with NOOP, so a second int only has meaning when read
   * together with its first.
   */
  static int DELIM = -2;
  static int VAR = -1;
  /**
   * A NOOP pair marks a token already consumed or a delimiter that has been dropped.
   */
  static int NOOP = 0;
  /**
   * These values make the sum of the second ints over all delimiters zero exactly when the numbers
   * of '(' and ')' are equal.
   */
  static int LEFTP = -1;
  static int COMMA = 0;
  static int RIGHTP = 1;

  //Constructor
  public ExpressionTransform()
  {
    super();
    // These stay empty until createTransform sizes them.
    executionArray = null;
    executionArraySize = 0;
    evaluationDataSize = 0;
  }


  /**
   * The error for an operator that lacks one of its operands or takes something else as one.
   */
  Exception argumentCountError(int operatorIndex)
  {
    return new Exception("Error: Incorrect Number of Arguments  \nOffending String = "
                         + opLib.getOperatorSymbol(operatorIndex) + "\n");
  }


  // This function converts the string expression and translates it into
  // an array that can be used for repeated Evaluations
  public int createTransform(String[] lVarNames,String[] lConstNames,
        String inputExpression) throws Exception{
    int i,rCode;

    // A null name array counts as empty.
    variableCount = 0;
    if (lVarNames != null)
      variableCount = lVarNames.length;

    constantCount = 0;
    if (lConstNames != null)
      constantCount = lConstNames.length;
    String[] varNames = lVarNames;
    String[] constNames = lConstNames;
    // keep a trailing '\0' so the C style helpers find the end
    char[] inputExpr = new char[inputExpression.length()+1];
    inputExpression.getChars(0, inputExpression.length(), inputExpr, 0);


    // Tokenizing at most doubles the length, because a one-character token gains a separator, plus
    // one more for the terminator. For example, "a+b" (3 characters) becomes "a + b " (6
    // characters) with '\0' at index 6.
    char[] preParsedExpr = new char[2 * strlen(inputExpr,0)+ 1];
    preParsedExpr[2 * strlen(inputExpr,0)] = '\0';
    int exprEndPtr = separateIntoTokens(inputExpr,preParsedExpr);
    // An illegal character or an expression with no tokens returns code 1; other errors are thrown
    // as exceptions.
    if (exprEndPtr <= 0) return 1;


    // Count the numeric literals in the expression
    int noSymbolicLabels = 0;
    int iterPtr = 0;
    for( i = 0; i < exprEndPtr; i++) {
      if ((preParsedExpr[iterPtr] >= '0' &&  preParsedExpr[iterPtr] <= '9' )||
        (preParsedExpr[iterPtr] == '.')) {
        noSymbolicLabels++;
      }
      // Steps over the token and its '\0' to reach the next token.
      iterPtr += strlen(preParsedExpr,iterPtr) + 1;
    }

    // Create sNames Array
    // sNames will have Variable Names, Constant Names and the numeric
    // literals in that order.

    symbolCount = variableCount + constantCount + noSymbolicLabels;
    // Each literal occurrence gets its own slot, even when repeated. encodeExpression matches the
    // first equal string, so in "2*x+2" both 2s refer to the first literal slot.
    sNames = new String[symbolCount];
    for (i = 0;i < variableCount ; i++) {
      sNames[i] = new String(varNames[i]);
    }
    for(i = variableCount, iterPtr = 0; i<(variableCount + constantCount);
                                                     i++, iterPtr++) {
      sNames[i] = new String(constNames[iterPtr]);
    }
    // i advances only when a literal is stored, so tokens that are not literals are skipped, and
    // the loop ends once the last literal has a slot.
    for(i = variableCount+constantCount, iterPtr = 0; i<symbolCount; iterPtr += strlen(preParsedExpr,iterPtr) + 1) {
      if ((preParsedExpr[iterPtr] >= '0' &&  preParsedExpr[iterPtr] <= '9' )||
        (preParsedExpr[iterPtr] == '.')) {
        sNames[i] = new String (preParsedExpr,iterPtr,strlen(preParsedExpr,iterPtr));
        i++;
      }
    }

    // Encode the Parsed Expression And Create Delimeters
    int[] encodedExprPtr = new int[2 * exprEndPtr];
    // Every token becomes exactly one int pair, hence two ints per token; the one-element array
    // returns the length actually used.
    int [] endOfEncodedExprPtr = new int[1];
    rCode = encodeExpression( preParsedExpr, exprEndPtr,sNames,variableCount,constantCount,symbolCount,encodedExprPtr,endOfEncodedExprPtr);
    if (rCode != 0) {
      return rCode;
    }

    // Check to see if Parantheses are Balanced. return value should be 0;
    int pCheck = 0, endOfEncodedExpr = endOfEncodedExprPtr[0];
    // Each '(' adds -1, each ')' adds 1 and each comma adds 0, so a nonzero sum means the counts
    // differ. For example, "(x+1" sums to -1.
    for( i = 0; i < endOfEncodedExpr ; i+=2) {
      if (encodedExprPtr[i] == DELIM) {
        pCheck += encodedExprPtr[i+1];
      }
    }
    if (pCheck != 0) {
      StringBuffer temp = new StringBuffer("Error: Unbalanced Paranthesis "
                                           + " \nOffending String = ");
      temp.append(inputExpression).append("\n");
      throw new Exception(temp.toString());
    }

    // Size the execution array from the operators and their argument counts
    int noOfExecutionArrayLabels = 0, y = 0;
    // Only operator pairs have a positive first int. Each operator needs its index, its size, its
    // operands and a result slot, so "x+1" with a plus that reports two operands needs 2 + (2 + 1)
    // = 5 ints.
    for ( i = 0;i < endOfEncodedExpr; i+=2) {
       if (encodedExprPtr[i] >  0) {
         noOfExecutionArrayLabels++;
         y += opLib.getOperatorArgCount(encodedExprPtr[i+1]) + 1;
       }
    }
    executionArraySize = 2 * noOfExecutionArrayLabels + y;

    // Handle the special case when no operators are called eg. a = k;
    // add a dummy evaluation with the format:
    // operator 0, size 2, source symbol, result slot.

    if (executionArraySize == 0) {
      executionArraySize = 4;
      executionArray = new int[executionArraySize];
      executionArray[0] = 0;
      executionArray[1] = 2;
      // Two encoded ints means a lone symbol. More means one symbol in k pairs of parentheses,
      // "( x )" or "( ( x ) )", whose slot sits in the middle, at index 2k+1.
      if (endOfEncodedExpr == 2)
      executionArray[2] = encodedExprPtr[1];
      if (endOfEncodedExpr >= 6)
      executionArray[2] = encodedExprPtr[endOfEncodedExpr/2];
      // The lone value is copied into slot symbolCount, the first slot past all symbols. For
      // example, variables {x} and "5.0" give the record 0, 2, 1, 2.
      executionArray[3] = symbolCount ;

      // evaluation data holds every symbol plus the result
      evaluationDataSize = symbolCount + 1;
      // Returns before the leftover-operand check below, which runs only for expressions that
      // contain operators.
      return 0;
    }
    else {
      executionArray = new int[executionArraySize];
      // Read the encodedExprPtr Array and create the execution array
      // Start with the highest Depth Parantheses and work downwards.
      int executionArrayPtr = 0, dataCount  = symbolCount - 1;
      // dataCount starts one below symbolCount because setupEvaluation increments it before each
      // use, so the first result lands in slot symbolCount.
      int iteratePtr  = 0;
      int parenthesisDepth = 0;

      // These one-element arrays carry the execution position and the last result slot into
      // setupEvaluation and back out.
      int[] executionArrayPtrPtr = new int[1];
      int[] dataCountPtr = new int[1];

      // Counts every '(' in the expression, not the nesting depth; "(a)+(b)" gives 2.
      for(i = 0; i < endOfEncodedExpr ; i+=2) {
        if ((encodedExprPtr[i] == DELIM) && (encodedExprPtr[i+1] == LEFTP)) {
          parenthesisDepth++;
        }
      }

        // Groups are handled from the last '(' back to the first. Each pass counts '(' from the
        // start until it reaches the i-th one. Every later '(' has already been turned into NOOP,
        // so the group holds no unprocessed '(' and its first remaining ')' is its match. In
        // "(a+(b))", pass 2 strips "(b)" to b and pass 1 then reduces "(a+b)".
        for (i = parenthesisDepth; i >= 1; i--) {
          parenthesisDepth = 0;

          // find the parentheses at this depth
          for (iteratePtr = 0; iteratePtr < endOfEncodedExpr; iteratePtr += 2) {
            if ((encodedExprPtr[iteratePtr] == DELIM) && (encodedExprPtr[iteratePtr+1] == LEFTP)) {
              parenthesisDepth += 1;
            }
            if (parenthesisDepth == i) {
              // The '(' and ')' pairs become NOOP so that later passes and the final pass skip
              // them.
              encodedExprPtr[iteratePtr]=encodedExprPtr[iteratePtr+1] =NOOP;
              int parenthesisStart = iteratePtr, parenthesisEnd = iteratePtr + 2;
              // Scans forward to the first ')' that has not yet been turned into NOOP.
              while (!((encodedExprPtr[parenthesisEnd] == DELIM) &&(encodedExprPtr[parenthesisEnd+1] == RIGHTP)))
                parenthesisEnd += 2;
              encodedExprPtr[parenthesisEnd+1]=encodedExprPtr[parenthesisEnd]=NOOP;

              dataCountPtr[0] = dataCount;
              executionArrayPtrPtr[0] = executionArrayPtr;
              // Reduces everything between the delimiters to one VAR pair holding the group's
              // result and appends its records to executionArray. Lowering the counter afterwards
              // stops later pairs in this scan from matching i again.
              rCode = setupEvaluation(encodedExprPtr,parenthesisStart,parenthesisEnd,executionArray,executionArrayPtrPtr, dataCountPtr);
              executionArrayPtr = executionArrayPtrPtr[0];
              dataCount = dataCountPtr[0];

              if (rCode != 0)
                return  rCode;

              // Change the value of parenthesisDepth
              parenthesisDepth--;
            }
          }
        }


      // do rest
      dataCountPtr[0] = dataCount;
      executionArrayPtrPtr[0] = executionArrayPtr;
      // The final pass reduces the top level, where each group is now a single VAR pair.
      rCode = setupEvaluation(encodedExprPtr,0,endOfEncodedExpr,executionArray,executionArrayPtrPtr, dataCountPtr);
      executionArrayPtr = executionArrayPtrPtr[0];
      dataCount = dataCountPtr[0];

      if (rCode != 0)
        {return rCode;}

      // evaluation data holds every slot up to the last intermediate result
      evaluationDataSize = dataCount + 1;
    }

    // Count the no. of Variables that weren't involved in any evaluation.
    int singularVariableCount = 0;
    // After full reduction exactly one pair, the final result, must remain non-NOOP. For example,
    // "(a)(b)" leaves two VAR pairs and is rejected.
    for(i= 0;i < endOfEncodedExpr; i+=2)
      if (encodedExprPtr[i]!= NOOP) singularVariableCount++;
    if (singularVariableCount != 1) {
      StringBuffer temp = new StringBuffer("Error: Illegal Expression  \nOffending String = ");
      temp.append(inputExpression).append("\n");
      throw new Exception(temp.toString());
         }
    return 0;
  }

  int encodeExpression(char[] preParsedExpr,int exprSize,String[] sNames,int
                    variableCount,int constantCount, int symbolCount,int[] encodedExpr,int[]
                    endOfEncodedArrayPtr) throws Exception{

    int i,j;
    int encodedExprPtr = 0, found = 0;
    // Plus and minus have separate unary and binary entries. The other codes are fetched so that
    // an operator just before a sign can be recognised.
    int unaryPlusCode = opLib.getUnaryOperatorIndex("+");
    int unaryMinusCode = opLib.getUnaryOperatorIndex("-");
    int binaryPlusCode = opLib.getBinaryOperatorIndex("+");
    int binaryMinusCode = opLib.getBinaryOperatorIndex("-");
    int timesCode = opLib.getOperatorIndex("*");
    int divideCode = opLib.getOperatorIndex("/");
    int powerCode = opLib.getOperatorIndex("^");
    int operatorIndex;
    int valueStringLength;
    // Holds one token copied out together with its '\0'.
    char[] token = new char[256];
    int iteratePtr = 0;
    for (i = 0; i < exprSize ; i++) {
      // iteratePtr walks preParsedExpr one token at a time.
      strcpy(token,preParsedExpr,iteratePtr);
      valueStringLength = strlen(token,0);
      if (token[0] == '(') {
        encodedExpr[encodedExprPtr++] = DELIM;
        encodedExpr[encodedExprPtr++] = LEFTP;
      }
      else  if( token[0] == ')') {
        encodedExpr[encodedExprPtr++] = DELIM;
        encodedExpr[encodedExprPtr++] = RIGHTP;
      }
      else  if (token[0] == ',') {
        encodedExpr[encodedExprPtr++] = DELIM;
        encodedExpr[encodedExprPtr++] = COMMA;
      }
      else if (( (token[0] >= '0')&&(token[0] <= '9'))||(token[0] == '.')){
        // refer to the numeric literal's slot in sNames
        for ( j = constantCount+variableCount; j <  symbolCount; j++){
          if (strcmp(token,sNames[j]) == 0) {
            encodedExpr[encodedExprPtr++] =  VAR;
            encodedExpr[encodedExprPtr++] = j;
            // Stops the search at the first equal literal.
            j = symbolCount;

          }
        }
      }
      else if (!(((token[0] >= 'A')&&(token[0]<='Z')) || ((token[0] >= 'a')&&(token[0]<='z'))))
      {
        if (token[0] == '+' ){
          // A sign is unary at the start, right after '(' or ',', or right after a binary plus or
          // minus, a times, a divide or a power. In "2*-x" the minus follows times and becomes
          // unary; in "a-b" it follows a VAR and stays binary.
          boolean unary = false;
          if( encodedExprPtr == 0 ){
            unary = true;
          }
          else{
            if(encodedExpr[encodedExprPtr - 2] == DELIM && (encodedExpr[encodedExprPtr - 1] == LEFTP || encodedExpr[encodedExprPtr - 1] == COMMA)){
              unary = true;
            }
            else if(encodedExpr[encodedExprPtr - 2] > 0 && (encodedExpr[encodedExprPtr - 1] == binaryPlusCode
                    || encodedExpr[encodedExprPtr - 1] == binaryMinusCode || encodedExpr[encodedExprPtr - 1]==
                    divideCode ||  encodedExpr[encodedExprPtr - 1] == powerCode ||  encodedExpr[encodedExprPtr - 1] == timesCode)){
              unary = true;
            }
          }
          if (unary == true){
            operatorIndex = unaryPlusCode;
            encodedExpr[encodedExprPtr++] = opLib.getOperatorPriority(operatorIndex);
            encodedExpr[encodedExprPtr++] = operatorIndex;
          }
          else{
            operatorIndex = binaryPlusCode;
            encodedExpr[encodedExprPtr++] = opLib.getOperatorPriority(operatorIndex);
            encodedExpr[encodedExprPtr++] = operatorIndex;
          }
        }
        else if (token[0] == '-' ){
          // Same unary test as for '+'.
          boolean unary = false;
          if( encodedExprPtr == 0 ){
            unary = true;
          }
          else{
             if(encodedExpr[encodedExprPtr - 2] == DELIM && (encodedExpr[encodedExprPtr - 1] == LEFTP || encodedExpr[encodedExprPtr - 1] == COMMA)){
               unary = true;
             }
             else if(encodedExpr[encodedExprPtr - 2] > 0 && (encodedExpr[encodedExprPtr - 1] == binaryPlusCode
                     || encodedExpr[encodedExprPtr - 1] == binaryMinusCode || encodedExpr[encodedExprPtr - 1]==
                     divideCode ||  encodedExpr[encodedExprPtr - 1] == powerCode ||  encodedExpr[encodedExprPtr - 1] == timesCode)){
               unary = true;
             }
          }
          if (unary == true){
            operatorIndex = unaryMinusCode;
            encodedExpr[encodedExprPtr++] = opLib.getOperatorPriority(operatorIndex);
            encodedExpr[encodedExprPtr++] = operatorIndex;
          }
          else{
            operatorIndex = binaryMinusCode;
            encodedExpr[encodedExprPtr++] = opLib.getOperatorPriority(operatorIndex);
            encodedExpr[encodedExprPtr++] = operatorIndex;
          }
        }
        else if (token[0] == '*' || token[0] == '/' || token[0] == '^') {
          operatorIndex = opLib.getOperatorIndex(new String (token,0,strlen(token,0)));
          encodedExpr[encodedExprPtr++] = opLib.getOperatorPriority(operatorIndex);
          encodedExpr[encodedExprPtr++] = operatorIndex;
        }
        else{
          StringBuffer temp = new StringBuffer("Error: Illegal Symbol  \nOffending Symbol = ");
          temp.append(new String (token,0,strlen(token,0))).append("\n");
          throw new Exception(temp.toString());
        }
      }
      else{
        j = 0;
        // Variables are searched first; constants are tried only when no variable matched, so a
        // variable wins over a constant with the same name.
        while (j < variableCount){
          if (strcmp(token,sNames[j]) == 0) {
            encodedExpr[encodedExprPtr++] =  VAR;
            encodedExpr[encodedExprPtr++] = j;
            found = 1;
          }
          j++;
        }
        if (found == 0){
          j = variableCount; // to the potential constant.
          while (j < constantCount+variableCount){
            if (strcmp(token,sNames[j]) == 0) {
              encodedExpr[encodedExprPtr++] = VAR;
              encodedExpr[encodedExprPtr++]= j;
              found = 1;
            }
            j++;
          }
        }

        if (found == 0){
          // A name matching no symbol is tried as an operator name; a negative index means it is
          // unknown.
          operatorIndex = opLib.getOperatorIndex(new String (token,0,valueStringLength));
          if (operatorIndex >= 0){
            encodedExpr[encodedExprPtr++] = opLib.getOperatorPriority(operatorIndex);
            encodedExpr[encodedExprPtr++] = operatorIndex;
            found = 1;
          }
        }
        if (found != 1){
          StringBuffer temp = new StringBuffer("Error: Illegal Symbol  \nOffending Symbol = ");
          temp.append(new String (token,0,valueStringLength)).append("\n");
          throw new Exception(temp.toString());
        }

      }
      // Reset so that the next token starts a fresh search.
      found = 0;
      iteratePtr += strlen(preParsedExpr,iteratePtr) + 1;
    }
    endOfEncodedArrayPtr[0] = encodedExprPtr;
    return 0;
  }

  /**
   * These accessors report the state left by the last createTransform call.
   */
  public int getConstantCount() {
    return constantCount;
  }

  public int getEvaluationDataSize() {
    return evaluationDataSize;
  }

  public int[] getExecutionArray() {
    return executionArray;
  }

  public int getSymbolCount() {
    return symbolCount;
  }

  /**
   * Entry i names the slot i that operand entries in the execution array refer to.
   */
  public String[] getSymbolicNames() {
    return sNames;
  }

  public int getVariableCount() {
    return variableCount;
  }

  public static void main(String[] args) {

    ExpressionTransform t = new ExpressionTransform();
    String[] vars = new String[1];
    vars[0] = new String("x");
    String[] cons = null;

    // With no operator this takes the special case: sNames is {x, 5.0} and the record is 0, 2, 1,
    // 2.
    String s = "5.0" ;

    try{
    t.createTransform(vars,cons,s);
    }
    catch (Exception ex){
    System.out.println(ex);}
    System.out.println(" ");
    System.out.println(" Program End : Hit Return to Continue ");
    try{
      // Waits for a key before exiting.
      System.in.read();
    }
    catch(Exception e){}

  }


  public int separateIntoTokens(char[] inputExpression, char[]
                                 preParsedExpression) {
    int i;

    // remove all the Blanks
    char[] blankRemovedExpression = new char[strlen(inputExpression,0)+
        1];
    // Works on a copy with every space removed; the input must contain a '\0'.
    strcpy(blankRemovedExpression,inputExpression);
    int ptr = 0;

    for (i = 0; i < strlen(blankRemovedExpression,0);i++) {
      if (blankRemovedExpression[i] != ' ') {
        blankRemovedExpression[ptr] = blankRemovedExpression[i];
        ptr++;
      }
    }
    blankRemovedExpression[ptr] = '\0';

    // Now add a blank space after each operator, number and name.
    ptr = 0;
    for ( i = 0; i < strlen(blankRemovedExpression,0); i++) {
      // In ASCII, '(' through '-' covers ( ) * + , and -. These, together with '/' and '^', each
      // become a one-character token.
      if (((blankRemovedExpression[i] >= '(') &&
       (blankRemovedExpression[i] <= '-')) ||
      (blankRemovedExpression[i] == '/') ||
          (blankRemovedExpression[i] == '^')) {
        preParsedExpression[ptr] = blankRemovedExpression[i];
        ptr++;
        preParsedExpression[ptr] = ' ';
        ptr++;
      }

      else if ((((blankRemovedExpression[i] >= 'A') && (blankRemovedExpression[i] <= 'Z'))
          || ((blankRemovedExpression[i] >= 'a') && (blankRemovedExpression[i] <= 'z'))))
      {
        {
          // A name is a letter followed by letters or digits; the '\0' terminator ends the scan
          // because it is neither.
          while (
              ((blankRemovedExpression[i] >= 'A') && (blankRemovedExpression[i] <= 'Z'))
              || ((blankRemovedExpression[i] >= 'a') && (blankRemovedExpression[i] <= 'z'))
              || ((blankRemovedExpression[i] >= '0') && (blankRemovedExpression[i] <= '9'))
              )

          {
            preParsedExpression[ptr] = blankRemovedExpression[i];
            ptr++;
            i++;
          }
          i--;                // Set the I Pointer back to the
          // last character of the name
          preParsedExpression[ptr] = ' ';
          ptr++;
        }
      }
      else if (( (blankRemovedExpression[i] >= '0') && (blankRemovedExpression[i] <= '9'))
          || (blankRemovedExpression[i] == '.' )) {
        // A number is digits, an optional '.' with more digits, and an optional exponent, so
        // "1.5E-3" becomes the token "1.5e-3".
        while (( (blankRemovedExpression[i] >= '0') && (blankRemovedExpression[i] <= '9'))){
          preParsedExpression[ptr] = blankRemovedExpression[i];
          ptr++;
          i++;
        }
        if (blankRemovedExpression[i] == '.' ) {
          preParsedExpression[ptr] = blankRemovedExpression[i];
          ptr++;
          i++;
          while (( (blankRemovedExpression[i] >= '0') && (blankRemovedExpression[i] <= '9'))){
            preParsedExpression[ptr] = blankRemovedExpression[i];
            ptr++;
            i++;
          }
        }

        // keep an exponent as part of the number, written as a lower case 'e'
        int eToBeElim = 0;
        if (( blankRemovedExpression[i] == 'e' ) || ( blankRemovedExpression[i] == 'E' )) {
          eToBeElim = 1;
        }
        if ( eToBeElim == 1 ) {
          preParsedExpression[ptr] = 'e';
          ptr++;
          i++;
          if (blankRemovedExpression[i] == '+' ) {
            preParsedExpression[ptr] = '+';
            ptr++;
            i++;
          }
          if (blankRemovedExpression[i] == '-' ) {
            preParsedExpression[ptr] = '-';
            ptr++;
            i++;
          }
          while (( (blankRemovedExpression[i] >= '0') && (blankRemovedExpression[i] <= '9'))){
            preParsedExpression[ptr] = blankRemovedExpression[i];
            ptr++;
            i++;
          }
        }

          i--;                // Set the I Pointer back to the last
          // character of the number
          preParsedExpression[ptr] = ' ';
          ptr++;
       }

      else
      {
        // Prints the offending text and returns -1, which createTransform turns into return code
        // 1.
        System.out.println(" Error : Illegal Symbol  ");
        System.out.println(" Offending String :  " + new String(inputExpression,0,strlen(inputExpression,0)));
        System.out.println(" Offending Symbol :  " + blankRemovedExpression[i]);
        return -1;
      }
    }

    preParsedExpression[ptr] = '\0';


    // Count the no. of Symbolic Labels
    int labelCount = 0;
    ptr = 0;
    int st = strlen(preParsedExpression,0);

    // Each separating space becomes '\0' in place, so the tokens lie end to end as C strings. ptr
    // always equals i here.
    for (i=0;i<st;i++) {
      if (!(preParsedExpression[i] == ' '))
        preParsedExpression[ptr++] = preParsedExpression[i];
      else  preParsedExpression[ptr++] = '\0';
    }

    i = 0 ;
    // Counts tokens by hopping over each one and its terminator; "x + 1 " holds 3.
    while (i < st) {
      labelCount++;
      i += strlen(preParsedExpression,i) + 1;
    }
    if (labelCount == 0) {
      return -1;
    }
    else {
      return labelCount;
    }
  }

  int setupEvaluation(int[] encodedExpr,int
                    parenthesisStart,int parenthesisEnd,int[] executionArray,int[] executionArrayPtr,
                    int[] dataCountPtr) throws Exception {
   // The local encodedExprPtr indexes executionArray, not encodedExpr. The range
   // [parenthesisStart, parenthesisEnd) is scanned two ints at a time.
   int leftArg=0,rightArg=0,arg=0,encodedExprPtr=0,dataCount=0,i,j,k;
   int startOfEncodedArray,endOfEncodedArray,executionArrayArgCount,variablesCount;

   startOfEncodedArray = parenthesisStart;
   endOfEncodedArray = parenthesisEnd;
   // dataCount is the last result slot used, and each new record takes the next one.
   dataCount = dataCountPtr[0];
   encodedExprPtr = executionArrayPtr[0];

   // Drop the argument separators
   for(i = startOfEncodedArray; i < endOfEncodedArray; i+=2) {
     // Once commas are NOOP, a priority-1 operator followed by "(a,b)" sees the two operands as
     // consecutive VAR pairs.
     if ((encodedExpr[i] == DELIM) &&(encodedExpr[i+1] == COMMA)) {
       encodedExpr[i] = encodedExpr[i+1] = NOOP;
     }
   }

   // Priority 1: operators taking the following arguments
   for(i = startOfEncodedArray; i < endOfEncodedArray; i+=2) {
     // Takes the next getOperatorArgCount VAR pairs after the operator, skipping NOOPs. Any other
     // pair on the way, or too few operands, is an argument error.
     if (encodedExpr[i] == 1) {
       executionArrayArgCount = opLib.getOperatorArgCount(encodedExpr[i+1]);
       executionArray[encodedExprPtr++] = encodedExpr[i+1];
       executionArray[encodedExprPtr++] = executionArrayArgCount + 1;
       variablesCount = 0;
       for (j = i+2; j < endOfEncodedArray; j+=2 ) {
         if (encodedExpr[j] != NOOP ) {
           if (encodedExpr[j] == VAR) {
             arg = encodedExpr[j+1];
             encodedExpr[j] = encodedExpr[j+1] = NOOP;
             executionArray[encodedExprPtr++] = arg;
             if (++variablesCount == executionArrayArgCount) j = endOfEncodedArray;
           }else {
             throw argumentCountError(encodedExpr[i+1]);

           }
         }
       }
       if (variablesCount != executionArrayArgCount) {
         throw argumentCountError(encodedExpr[i+1]);
       }
       executionArray[encodedExprPtr++] = ++dataCount;
       // The operator's pair now stands for its result, so later operators can take it as an
       // operand.
       encodedExpr[i] = VAR;
       encodedExpr[i+1] = dataCount;
     }
   }

   // Powers

   for (i = startOfEncodedArray; i < endOfEncodedArray ; i+=2) {
     // Powers are reduced left to right, each taking the nearest remaining operand on each side.
     // So "a^b^c" becomes (a^b)^c, because the second ^ finds the first one's result to its left.
     if (encodedExpr[i] == 2) {
       executionArray[encodedExprPtr++] = encodedExpr[i+1];
       executionArray[encodedExprPtr++] = 3;
       leftArg = rightArg = -1;
          for ( j = i+2; j < endOfEncodedArray ; j+=2 ){
       if (encodedExpr[j] != NOOP) {
         if (encodedExpr[j] == VAR){
           rightArg = encodedExpr[j+1];
           encodedExpr[j] = encodedExpr[j+1] = NOOP;
           j = endOfEncodedArray;
         }
         else {
           throw argumentCountError(encodedExpr[i+1]);
         }
       }
     }

     // Scans left to the nearest pair that is not NOOP.
     for (j = i-2; j >= startOfEncodedArray; j-=2) {

       if (encodedExpr[j] != NOOP) {
         if (encodedExpr[j] == VAR){
           leftArg = encodedExpr[j+1];
           encodedExpr[j] = encodedExpr[j+1] = NOOP;
           j = startOfEncodedArray;
         }
         else {
           throw argumentCountError(encodedExpr[i+1]);
         }
       }
     }
     // A side with no operand is an error, as in the loops above.
     if (leftArg < 0 || rightArg < 0)
       throw argumentCountError(encodedExpr[i+1]);
     dataCount++;
     executionArray[encodedExprPtr++] = leftArg;
     executionArray[encodedExprPtr++] = rightArg;
     executionArray[encodedExprPtr++] = dataCount;

     encodedExpr[i] =  VAR;
     encodedExpr[i+1] = dataCount;
       }
       }

   // Functions e.g SIN
   for( i = startOfEncodedArray ; i < endOfEncodedArray; i+=2){
     // Each priority-3 operator takes only the following operand, so its record always has size 2:
     // one operand plus the result.
     if (encodedExpr[i] == 3) {
       executionArray[encodedExprPtr++] =encodedExpr[i+1];
       executionArray[encodedExprPtr++] = 2;
       arg = -1;
       for ( j = i+2; j < endOfEncodedArray; j+=2){
         if ((encodedExpr[j] != NOOP)) {
           if(!(encodedExpr[j] == VAR )) {
             throw argumentCountError(encodedExpr[i+1]);
           }
           arg = encodedExpr[j+1];
           encodedExpr[j] = encodedExpr[j+1] = NOOP;
           j = endOfEncodedArray;
         }
       }
       if (arg < 0)
         throw argumentCountError(encodedExpr[i+1]);
       dataCount++;
       executionArray[encodedExprPtr++] = arg;
       executionArray[encodedExprPtr++] = dataCount;
       encodedExpr[i] = VAR;
       encodedExpr[i+1] = dataCount;
 }
   }

   // Binary operators of priority 4 & 5
   for( k = 4; k <= 5; k++) {
     for (i = startOfEncodedArray; i <endOfEncodedArray; i+=2){
       if (encodedExpr[i] == k) {
         executionArray[encodedExprPtr++] = encodedExpr[i+1];
         executionArray[encodedExprPtr++] = 3;
         leftArg = rightArg = -1;
         for (j = i+2; j < endOfEncodedArray; j+=2){
           if ((encodedExpr[j] != NOOP)) {
             if (!(encodedExpr[j] == VAR )) {
               throw argumentCountError(encodedExpr[i+1]);
               }
             rightArg = encodedExpr[j+1];
             encodedExpr[j] = encodedExpr[j+1] = NOOP;
             j = endOfEncodedArray;
       }
     }
       for (j = i-2; j >= startOfEncodedArray; j-=2){
         if ((encodedExpr[j] != NOOP)) {
           if (!(encodedExpr[j] == VAR)) {
             throw argumentCountError(encodedExpr[i+1]);
           }
           leftArg = encodedExpr[j+1];
           encodedExpr[j] = encodedExpr[j+1] = NOOP;
           j = startOfEncodedArray;
           }
         }
       if (leftArg < 0 || rightArg < 0)
         throw argumentCountError(encodedExpr[i+1]);
       dataCount += 1;
       executionArray[encodedExprPtr++] = leftArg;
       executionArray[encodedExprPtr++] = rightArg;
       executionArray[encodedExprPtr++] = dataCount;

       encodedExpr[i] = VAR;
       encodedExpr[i+1] =  dataCount;
       }
     }
   }

   // Hands the updated result slot and execution position back to the caller.
   dataCountPtr[0] = dataCount;
   executionArrayPtr[0] = encodedExprPtr;
   return 0;
  }


  public int strcmp(char[] fString, String inputString) {
    int stringLen;
    // Compares the characters before the first '\0' with the String; 0 means equal, as with
    // String.compareTo.
    stringLen = strlen(fString,0);
    String s1 = new String( fString,0,stringLen);
    return s1.compareTo(inputString);
  }

  public void strcpy(char[] strDestination, char[] strSource) {
    int i=0;
    // Copies up to and including the '\0', so the destination must be at least as long as the
    // source text.
    while ((strSource[i])!='\0') {
      strDestination[i]=strSource[i];
      i++;
    }
    strDestination[i]='\0';
    return;
  }

  public void strcpy(char[] strDestination, char[] strSource,int noOfChars) {
    int i,j;
    i = noOfChars;j = 0;
    // Copies from offset noOfChars of the source into the start of the destination, ending it with
    // '\0'.
    while ((strSource[i])!='\0') {
      strDestination[j] = strSource[i];
      i++;
      j++;
    }
    strDestination[j]='\0';
    return;
  }

  public int strlen(char[] fString, int noOfChars) {
    int i,j;
    i = noOfChars;j = 0;
    // Counts characters from offset noOfChars up to the first '\0'. Without a '\0' the index runs
    // past the array and throws, so every array passed in must contain one.
    while ((fString[i])!='\0') {
      i++;
      j++;
    }
    return j;
  }

}
