/*
 * Mirrors one thread's local variables and call frames so a debugger can stop the thread and show
 * them. Instrumented code drives it by calling onMethodEnter and onMethodExit around each method,
 * the declare, onThisAvailable and onVariableWrite hooks for locals, and onStatementStart before
 * each statement. Each variable lives in one slot of parallel arrays, found as the frame's base
 * slot plus its frame position, and a type code picks which value array holds it. onStatementStart
 * stops on a breakpoint line of the current file or while stepping, sends the frame's variables
 * and a stack trace through ADRTSender, then suspends via ADRT. sendFields resolves a path such as
 * "a.b[2]" against the current frame and reports its value and fields.
 */
package io.idc.sp.adrt;

import java.util.ArrayList;
import java.util.List;

public class ADRTThread {
    /**
     * Shared zero-length array used when ADRT returns no breakpoint lines, so the length check in
     * onStatementStart simply fails for every line.
     */
    private static boolean[] BOOLEAN_EMPTY = new boolean[0];

    /**
     * File id of the method now running; onMethodEnter and onMethodExit reload
     * currentBreakpointLines only when this changes.
     */
    private long currentFileId;
    /**
     * Indexed by source line, true meaning a breakpoint; lines at or past the length count as
     * having none.
     */
    private boolean[] currentBreakpointLines = new boolean[0];

    // Variable stack
    private String[] stackVariables = new String[10000];
    private char[] stackVariableTypes = new char[10000];
    /**
     * Boolean (as 1 or 0), byte, short, char, int and long values, widened to long and narrowed
     * back in getVariableToString.
     */
    private long[] stackLongs = new long[10000];
    private float[] stackFloats = new float[10000];
    private double[] stackDoubles = new double[10000];
    /**
     * Cleared by onMethodExit so slots of returned frames do not keep their objects reachable
     * through this array.
     */
    private Object[] stackObjects = new Object[10000];
    /**
     * Slot index of position 0 of the current frame.
     */
    private int stackFramePos;
    /**
     * Highest slot in use, inclusive; equals stackFramePos - 1 while the current frame has no
     * slots.
     */
    private int stackPos;

    // Call frames stack
    private long[] frameFiles = new long[10000];
    /**
     * Per frame depth, the caller's stackFramePos, restored on exit.
     */
    private int[] frameStackPoss = new int[10000];
    /**
     * Number of active frames and the index where onMethodEnter saves the next caller state.
     */
    private int framePos;

    // Stepping
    private int stepFramePos = -1;
    /**
     * Depth at which the step was requested; onMethodEnter cancels stepping when a call brings
     * framePos back up to this value.
     */
    private int stepStartFramePos = -1;

    /**
     * Splits a path at '.' and '[' and puts '[' back on pieces ending in ']' so index accesses
     * stay marked: "a.b[3]" gives "a", "b", "[3]". A path made only of separators yields no
     * pieces.
     */
    private String[] getAccesses(String path) {
        String[] accesses = path.split("[.\\[]");
        for (int i = 0; i < accesses.length; i++) {
            String access = accesses[i];
            if (access.endsWith("]")) {
                accesses[i] = "[" + access;
            } else {
                accesses[i] = access;
            }
        }
        return accesses;
    }

    /**
     * Appends the fields of the object the path ends at; adds nothing when the path is empty,
     * names a primitive or missing variable, or hits null on the way.
     */
    private void getPathObjectFields(String path, List<String> fieldNames, List<String> fieldValues, ArrayList<String> fieldTypes) {
        String[] accesses = getAccesses(path);
        if (accesses.length == 0) return;

        Object object = null;
        // Scans the current frame from its base, so when two slots share a name the lower slot
        // wins.
        int i = stackFramePos;
        while (i <= stackPos) {
            if (accesses[0].equals(stackVariables[i])) {
                object = stackVariableTypes[i] == 'L' ? stackObjects[i] : null;
                break;
            }
            i++;
        }
        if (object == null) return;

        // Each further access steps one field or index deeper through reflection; a null link ends
        // the walk without output.
        for (int j = 1; j < accesses.length; j++) {
            object = ADRTReflector.getObjectFieldValue(object, accesses[j]);
            if (object == null) return;
        }
        ADRTReflector.getFieldValues(object, fieldNames, fieldValues, fieldTypes);
    }

    /**
     * Appends exactly one entry describing the path's own value, with "<undefined>" as the value
     * whenever the path cannot be resolved.
     */
    private void getPathToString(String path, List<String> fieldNames, List<String> fieldValues, ArrayList<String> fieldTypes) {
        String[] accesses = getAccesses(path);
        if (accesses.length == 0) {
            fieldNames.add("");
            fieldValues.add("<undefined>");
            fieldTypes.add("");
            return;
        }

        Object object = null;
        int i = stackFramePos;
        while (i <= stackPos) {
            if (accesses[0].equals(stackVariables[i])) {
                // A bare variable name is formatted directly from its slot, so primitives need no
                // reflection.
                if (accesses.length == 1) {
                    fieldNames.add("");
                    fieldValues.add(getVariableToString(i, true));
                    fieldTypes.add("");
                    return;
                }
                object = stackVariableTypes[i] == 'L' ? stackObjects[i] : null;
                break;
            }
            i++;
        }

        if (object == null) {
            fieldNames.add("");
            fieldValues.add("<undefined>");
            fieldTypes.add("");
            return;
        }

        // Walks every access except the last, leaving the parent object so the last access can be
        // named and formatted as a field of it.
        for (int j = 1; j < accesses.length - 1; j++) {
            object = ADRTReflector.getObjectFieldValue(object, accesses[j]);
            if (object == null) {
                fieldNames.add("");
                fieldValues.add("<undefined>");
                fieldTypes.add("");
                return;
            }
        }
        ADRTReflector.getFieldValueToObjectString(object, accesses[accesses.length - 1], fieldNames, fieldValues, fieldTypes);
    }

    /**
     * Fills three equal-length lists, one entry per reported call, with a method label, a
     * "file:line" location and an extra string that is always empty here.
     */
    private void getStackTrace(String fileName, int currentLine, ArrayList<String> stackElements, ArrayList<String> stackLines, ArrayList<String> stackExtraLines) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        boolean first = true;
        String assemblerLines = "";

        // Trace entries before index 6 are not reported.
        for (int i = 6; i < trace.length; i++) {

            StackTraceElement element = trace[i];

            String originalClassName = element.getClassName();
            String methodName = element.getMethodName();

            // skip synthetic accessor methods
            if (methodName.startsWith("access$")) continue;

            String methodInfo;
            String shortClassName;
            // For a class ending in "$0$debug" the suffix is stripped, a trailing '$' is dropped
            // from the method name, and the next trace element is skipped as well, since i grows
            // here and again in the loop.
            if(originalClassName.endsWith("$0$debug")) {
                // debug method
                i++; // also skip the following frame
                shortClassName = originalClassName.substring(0, originalClassName.length() - (("$0$debug").length()));

                methodName = methodName.endsWith("$") ? methodName.substring(0, methodName.length() - 1) : methodName;

                methodInfo = methodName + shortClassName;

                assemblerLines = "";
            } else if(methodName.equals("<init>")) {
                // constructor
                shortClassName = originalClassName.substring(originalClassName.lastIndexOf('.') + 1);
                methodInfo = shortClassName + originalClassName;
            } else {
                assemblerLines = "";
                methodInfo = methodName + originalClassName;
            }

            // The file path is the package with '/' separators plus the element's file name; a
            // class in the default package gives "/" followed by the file name.
            String packagePath = originalClassName.contains(".") ? originalClassName.substring(0, originalClassName.lastIndexOf('.')) : "";
            String file = packagePath.replace('.', '/') + "/" + element.getFileName();
            // The first reported call uses the given file name and current line instead of the
            // trace's own location.
            String currentStackLines = first ? fileName + ":" + currentLine : file + ":" + element.getLineNumber();

            stackElements.add(methodInfo);
            stackLines.add(currentStackLines);
            stackExtraLines.add(assemblerLines);
            first = false;
        }
    }

    /**
     * Reads the slot from the array its type code selects, narrowing stored longs back: a byte
     * written as -1 is held as long -1 and printed as "-1". Chars are quoted, booleans are true
     * for any nonzero value, and every other code is treated as an object.
     */
    private String getVariableToString(int position, boolean asObjectString) {
        switch (stackVariableTypes[position]) {
            case 'B': return Byte.toString((byte) stackLongs[position]);
            case 'S': return Short.toString((short) stackLongs[position]);
            case 'C': return "'" + Character.toString((char) stackLongs[position]) + "'";
            case 'I': return Integer.toString((int) stackLongs[position]);
            case 'J': return Long.toString(stackLongs[position]);
            case 'F': return Float.toString(stackFloats[position]);
            case 'Z': return Boolean.toString(stackLongs[position] != 0);
            case 'D': return Double.toString(stackDoubles[position]);
            default: {
                Object object = stackObjects[position];
                return asObjectString ? ADRTReflector.toObjectString(object) : ADRTReflector.toString(object);
            }
        }
    }

    /**
     * Doubles both frame arrays, keeping their entries; onMethodEnter calls it once framePos
     * reaches the length so the next call has room.
     */
    private void growFrames() {
        int[] newFrameStackPoss = new int[frameStackPoss.length * 2];
        System.arraycopy(frameStackPoss, 0, newFrameStackPoss, 0, frameStackPoss.length);
        frameStackPoss = newFrameStackPoss;

        long[] newFrameFiles = new long[frameFiles.length * 2];
        System.arraycopy(frameFiles, 0, newFrameFiles, 0, frameFiles.length);
        frameFiles = newFrameFiles;
    }

    /**
     * Doubles all six slot arrays together so every slot index stays valid in each of them.
     */
    private void growStack() {
        String[] newStackVariables = new String[stackVariables.length * 2];
        System.arraycopy(stackVariables, 0, newStackVariables, 0, stackVariables.length);
        stackVariables = newStackVariables;

        char[] newStackVariableTypes = new char[stackVariableTypes.length * 2];
        System.arraycopy(stackVariableTypes, 0, newStackVariableTypes, 0, stackVariableTypes.length);
        stackVariableTypes = newStackVariableTypes;

        Object[] newStackObjects = new Object[stackObjects.length * 2];
        System.arraycopy(stackObjects, 0, newStackObjects, 0, stackObjects.length);
        stackObjects = newStackObjects;

        long[] newStackLongs = new long[stackLongs.length * 2];
        System.arraycopy(stackLongs, 0, newStackLongs, 0, stackLongs.length);
        stackLongs = newStackLongs;

        float[] newStackFloats = new float[stackFloats.length * 2];
        System.arraycopy(stackFloats, 0, newStackFloats, 0, stackFloats.length);
        stackFloats = newStackFloats;

        double[] newStackDoubles = new double[stackDoubles.length * 2];
        System.arraycopy(stackDoubles, 0, newStackDoubles, 0, stackDoubles.length);
        stackDoubles = newStackDoubles;
    }

    /**
     * Details are sent only when ADRT.onBreakpointHit accepts this thread, but the thread is
     * suspended either way.
     */
    private void onBreakpointHit(int currentLine) {
        if (ADRT.onBreakpointHit(this)) {
            sendBreakpointHit(currentLine);
        }
        ADRT.suspendThread();
    }

    /**
     * Reports only the current frame's named slots, with empty type strings keeping the three
     * variable lists aligned.
     */
    private void sendBreakpointHit(int currentLine) {
        ArrayList<String> variableNames = new ArrayList<>();
        ArrayList<String> variableLongDescriptions = new ArrayList<>();
        ArrayList<String> variableTypes = new ArrayList<>();
        for (int i = stackFramePos; i <= stackPos; i++) {
            if (stackVariables[i] == null) continue;
            variableNames.add(stackVariables[i]);
            variableLongDescriptions.add(getVariableToString(i, false));
            variableTypes.add("");
        }

        ArrayList<String> stackMethodNames = new ArrayList<>();
        ArrayList<String> stackLines = new ArrayList<>();
        ArrayList<String> stackExtraLines = new ArrayList<>();
        getStackTrace(ADRT.getFileName(currentFileId), currentLine, stackMethodNames, stackLines, stackExtraLines);

        ADRTSender.sendBreakpointHit(ADRT.getPackageName(), variableNames, variableLongDescriptions, variableTypes, stackMethodNames, stackLines, stackExtraLines);
    }

    /**
     * Back to stopping on breakpoint lines only.
     */
    public void clearStep() {
        stepFramePos = -1;
        stepStartFramePos = -1;
    }

    /**
     * Slot is the frame base plus the frame position: base 10 and position 2 give slot 12.
     * stackPos rises to cover it, the arrays grow if needed, then type, name and a zero value are
     * set.
     */
    public final void onBoolVariableDeclare(String name, int framePosition) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackVariableTypes[stackPos] = 'Z';
        stackVariables[stackPos] = name;
        stackLongs[stackPos] = 0L;
    }

    /**
     * Same slot handling as onBoolVariableDeclare, with the value zeroed in stackLongs.
     */
    public final void onByteVariableDeclare(String name, int framePosition) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackVariableTypes[stackPos] = 'B';
        stackVariables[stackPos] = name;
        stackLongs[stackPos] = 0L;
    }

    /**
     * A char is held by its code in stackLongs and starts at zero.
     */
    public final void onCharVariableDeclare(String name, int framePosition) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackVariableTypes[stackPos] = 'C';
        stackVariables[stackPos] = name;
        stackLongs[stackPos] = 0L;
    }

    /**
     * Zeroes stackDoubles rather than stackLongs, matching where 'D' values are read.
     */
    public final void onDoubleVariableDeclare(String name, int framePosition) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackVariableTypes[stackPos] = 'D';
        stackVariables[stackPos] = name;
        stackDoubles[stackPos] = 0.0;
    }

    /**
     * Zeroes stackFloats, matching where 'F' values are read.
     */
    public final void onFloatVariableDeclare(String name, int framePosition) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackVariableTypes[stackPos] = 'F';
        stackVariables[stackPos] = name;
        stackFloats[stackPos] = 0.0f;
    }

    /**
     * Same slot handling as the other declare hooks, with the value kept in stackLongs.
     */
    public final void onIntVariableDeclare(String name, int framePosition) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackVariableTypes[stackPos] = 'I';
        stackVariables[stackPos] = name;
        stackLongs[stackPos] = 0L;
    }

    /**
     * A long fits stackLongs unchanged.
     */
    public final void onLongVariableDeclare(String name, int framePosition) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackVariableTypes[stackPos] = 'J';
        stackVariables[stackPos] = name;
        stackLongs[stackPos] = 0L;
    }

    /**
     * Saves the caller's file before switching, so onMethodExit can restore it.
     */
    public final void onMethodEnter(long file) {
        frameFiles[framePos] = currentFileId;
        if (file != currentFileId) {
            currentFileId = file;
            currentBreakpointLines = ADRT.getBreakpointLines(file);
            if (currentBreakpointLines == null) {
                currentBreakpointLines = BOOLEAN_EMPTY;
            }
        }

        // The new frame starts right after the caller's highest slot: caller base 0 with stackPos
        // 4 puts the new base at 5.
        frameStackPoss[framePos] = stackFramePos;
        stackFramePos = stackPos + 1;

        framePos++;

        // After stepping out, a new call that returns to the starting depth ends the step.
        if (framePos == stepStartFramePos) {
            stepFramePos = -1;
            stepStartFramePos = -1;
        }

        if (framePos >= frameFiles.length) growFrames();
    }

    /**
     * Calls must pair with onMethodEnter; an exit with no active frame would read index -1.
     */
    public final void onMethodExit() {
        // Clear this frames variables from the stack.
        for (int i = stackFramePos; i <= stackPos; i++) {
            stackVariables[i] = null;
            stackObjects[i] = null;
        }

        // Pop back to the previous frame.
        framePos--;
        // Drops all of this frame's slots and returns to the caller's base and extent.
        stackPos = stackFramePos - 1;
        stackFramePos = frameStackPoss[framePos];

        // If the file is different, reload related stuff.
        long file = frameFiles[framePos];
        if (file != currentFileId) {
            currentFileId = file;
            currentBreakpointLines = ADRT.getBreakpointLines(file);
            if (currentBreakpointLines == null) {
                currentBreakpointLines = BOOLEAN_EMPTY;
            }
        }
    }

    /**
     * An object slot starts as null until onVariableWrite stores a reference.
     */
    public final void onObjectVariableDeclare(String name, int framePosition) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackVariableTypes[stackPos] = 'L';
        stackVariables[stackPos] = name;
        stackObjects[stackPos] = null;
    }

    /**
     * Same slot handling as the other declare hooks, with the value kept in stackLongs.
     */
    public final void onShortVariableDeclare(String name, int framePosition) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackVariableTypes[stackPos] = 'S';
        stackVariables[stackPos] = name;
        stackLongs[stackPos] = 0L;
    }

    /**
     * While stepping, breakpoints are ignored and depth alone decides: after step over at depth 3,
     * statements inside deeper calls at depth 4 pass, and the next one at depth 3 or lower stops.
     */
    public final void onStatementStart(int currentLine) {
        if (stepFramePos != -1) {
            if (framePos <= stepFramePos) {
                onBreakpointHit(currentLine);
            }
        } else {
            if (currentBreakpointLines.length > currentLine) {
                if (currentBreakpointLines[currentLine]) {
                    onBreakpointHit(currentLine);
                }
            }
        }
    }

    /**
     * Slot 0 of the frame always holds the receiver under the name "this".
     */
    public final void onThisAvailable(Object object) {
        int stackPos = stackFramePos + 0;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackVariableTypes[stackPos] = 'L';
        stackVariables[stackPos] = "this";
        stackObjects[stackPos] = object;
    }

    /**
     * Write hooks store only the value; the type code and name must come from an earlier declare
     * for the value to be read from the right array.
     */
    public final void onVariableWrite(int framePosition, byte value) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackLongs[stackPos] = value;
    }

    /**
     * The char's code is stored in stackLongs, where getVariableToString casts it back.
     */
    public final void onVariableWrite(int framePosition, char value) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackLongs[stackPos] = value;
    }

    /**
     * Written to stackDoubles, where the 'D' type code is read.
     */
    public final void onVariableWrite(int framePosition, double value) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackDoubles[stackPos] = value;
    }

    /**
     * Written to stackFloats, where the 'F' type code is read.
     */
    public final void onVariableWrite(int framePosition, float value) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackFloats[stackPos] = value;
    }

    /**
     * Widened into stackLongs and narrowed back when displayed.
     */
    public final void onVariableWrite(int framePosition, int value) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackLongs[stackPos] = value;
    }

    /**
     * Stored in stackLongs without conversion.
     */
    public final void onVariableWrite(int framePosition, long value) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackLongs[stackPos] = value;
    }

    /**
     * Only the reference is stored; the slot's 'L' type comes from onObjectVariableDeclare or
     * onThisAvailable.
     */
    public final void onVariableWrite(int framePosition, Object value) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackObjects[stackPos] = value;
    }

    /**
     * Widened into stackLongs and narrowed back to short when displayed.
     */
    public final void onVariableWrite(int framePosition, short value) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackLongs[stackPos] = value;
    }

    /**
     * Stored as 1 or 0 and shown as true for any nonzero value.
     */
    public final void onVariableWrite(int framePosition, boolean value) {
        int stackPos = stackFramePos + framePosition;
        if (stackPos > this.stackPos) this.stackPos = stackPos;
        if (stackPos >= stackVariables.length) growStack();
        stackLongs[stackPos] = value ? 1L : 0L;
    }

    /**
     * The path's own value entry comes first, then its fields, all in the same three lists.
     */
    public void sendFields(String path) {
        ArrayList<String> fieldNames = new ArrayList<>();
        ArrayList<String> fieldValues = new ArrayList<>();
        ArrayList<String> fieldTypes = new ArrayList<>();

        getPathToString(path, fieldNames, fieldValues, fieldTypes);
        getPathObjectFields(path, fieldNames, fieldValues, fieldTypes);

        ADRTSender.sendFields(ADRT.getPackageName(), path, fieldNames, fieldValues, fieldTypes);
    }

    /**
     * Also stops at statements one call deeper, so the next called method is entered.
     */
    public void setStepIn() {
        stepFramePos = framePos + 1;
        stepStartFramePos = framePos;
    }

    /**
     * Stops only once execution is back in the caller or shallower.
     */
    public void setStepOut() {
        stepFramePos = framePos - 1;
        stepStartFramePos = framePos;
    }

    /**
     * Stops at the same depth or shallower, passing over deeper calls.
     */
    public void setStepOver() {
        stepFramePos = framePos;
        stepStartFramePos = framePos;
    }
}
