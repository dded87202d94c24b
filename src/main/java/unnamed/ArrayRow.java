/*
 * Holds one linear equation for a solver: an optional key variable, a constant, and coefficient
 * storage behind RowVariables. The builder methods add fixed coefficient patterns for margin,
 * centering and dimension relations and may set the constant. updateKey then rewrites the row
 * around a chosen variable. updateFromVariable and updateFromRow substitute known values or other
 * rows into it, and when no terms remain they mark it done and flag the LinearSystem.
 * getPivotCandidate picks a variable to pivot on, and toString renders the equation.
 */
package unnamed;

import java.util.ArrayList;

public class ArrayRow implements LinearSystem.Row {
    public interface RowVariables {
        float addRow(ArrayRow arrayRow, boolean z);

        float addVariable(SolverVariable solverVariable, boolean z);

        void addToVariable(SolverVariable solverVariable, float f);

        void clear();

        float getVariableAt(int i);

        SolverVariable getVariableByIndex(int i);

        float getVariableValue(SolverVariable solverVariable);

        boolean hasVariable(SolverVariable solverVariable);

        void invalidate();

        void putVariable(SolverVariable solverVariable, float f, boolean z);

        void scaleAll(float f);

        int size();
    }

    /**
     * Variable the row is solved for; it stays null until updateKey sets it, and toString prints 0
     * on the left when it is null.
     */
    public SolverVariable key = null;
    public RowVariables rowVariables;
    public float constant = 0.0f;
    public ArrayList<SolverVariable> variables = new ArrayList<>();
    /**
     * Set when a substitution leaves the row with no terms.
     */
    public boolean done = false;

    public ArrayRow() {
    }

    public final ArrayRow addError(LinearSystem linearSystem, int i) {
        // Two error variables of strength i enter the row, the "ep" one with +1 and the "em" one
        // with -1.
        rowVariables.addToVariable(linearSystem.createErrorVariable(i, "ep"), 1.0f);
        rowVariables.addToVariable(linearSystem.createErrorVariable(i, "em"), -1.0f);
        return this;
    }

    public final ArrayRow addDoubleDimension(SolverVariable solverVariable, SolverVariable solverVariable2, SolverVariable solverVariable3, SolverVariable solverVariable4, float f) {
        // The resulting terms are -a + b + f*c - f*d.
        rowVariables.addToVariable(solverVariable, -1.0f);
        rowVariables.addToVariable(solverVariable2, 1.0f);
        rowVariables.addToVariable(solverVariable3, f);
        rowVariables.addToVariable(solverVariable4, -f);
        return this;
    }

    public final ArrayRow createRowGreaterThan(SolverVariable solverVariable, SolverVariable solverVariable2, SolverVariable solverVariable3, int i) {
        boolean z = false;
        // A zero margin leaves constant untouched, so it keeps any earlier value. A negative
        // margin is stored as its absolute value and every sign below is flipped: i = -5 gives
        // constant 5 with terms a - b - c.
        if (i != 0) {
            if (i < 0) {
                i *= -1;
                z = true;
            }
            constant = i;
        }
        if (!z) {
            rowVariables.addToVariable(solverVariable, -1.0f);
            rowVariables.addToVariable(solverVariable2, 1.0f);
            rowVariables.addToVariable(solverVariable3, 1.0f);
        } else {
            rowVariables.addToVariable(solverVariable, 1.0f);
            rowVariables.addToVariable(solverVariable2, -1.0f);
            rowVariables.addToVariable(solverVariable3, -1.0f);
        }
        return this;
    }

    public final ArrayRow createRowLowerThan(SolverVariable solverVariable, SolverVariable solverVariable2, SolverVariable solverVariable3, int i) {
        boolean z = false;
        if (i != 0) {
            if (i < 0) {
                i *= -1;
                z = true;
            }
            constant = i;
        }
        // This matches createRowGreaterThan except that the third variable's sign is reversed: i =
        // 3 gives constant 3 with terms -a + b - c.
        if (!z) {
            rowVariables.addToVariable(solverVariable, -1.0f);
            rowVariables.addToVariable(solverVariable2, 1.0f);
            rowVariables.addToVariable(solverVariable3, -1.0f);
        } else {
            rowVariables.addToVariable(solverVariable, 1.0f);
            rowVariables.addToVariable(solverVariable2, -1.0f);
            rowVariables.addToVariable(solverVariable3, 1.0f);
        }
        return this;
    }

    public final ArrayRow createRowCentering(SolverVariable solverVariable, SolverVariable solverVariable2, SolverVariable solverVariable3, SolverVariable solverVariable4, float f) {
        // The terms are half of (c + d) minus half of (a + b), and f = 4 gives constant -4.
        rowVariables.addToVariable(solverVariable3, 0.5f);
        rowVariables.addToVariable(solverVariable4, 0.5f);
        rowVariables.addToVariable(solverVariable, -0.5f);
        rowVariables.addToVariable(solverVariable2, -0.5f);
        constant = -f;
        return this;
    }

    @Override
    public SolverVariable getPivot(boolean[] zArr) {
        return getPivotCandidate(zArr, null);
    }

    // Picks the variable of type 3 or 4 with the most negative coefficient, skipping avoided ones
    public final SolverVariable getPivotCandidate(boolean[] zArr, SolverVariable solverVariable) {
        // The best value starts at 0, so only strictly negative coefficients qualify; if none do,
        // null is returned. zArr is indexed by variable id and may be null.
        float f = 0.0f;
        SolverVariable solverVariable2 = null;
        int size = rowVariables.size();
        for (int i = 0; i < size; i++) {
            float variableAt = rowVariables.getVariableAt(i);
            if (variableAt < 0.0f) {
                SolverVariable variableByIndex = rowVariables.getVariableByIndex(i);
                if ((zArr == null || !zArr[variableByIndex.id]) && variableByIndex != solverVariable) {
                    int i2 = variableByIndex.type;
                    if ((i2 == 3 || i2 == 4) && variableAt < f) {
                        f = variableAt;
                        solverVariable2 = variableByIndex;
                    }
                }
            }
        }
        return solverVariable2;
    }

    public final void updateKey(SolverVariable solverVariable) {
        SolverVariable solverVariable2 = key;
        // The old key goes back into the terms with coefficient -1 and loses its definitionId
        // before the new key is taken out.
        if (solverVariable2 != null) {
            rowVariables.addToVariable(solverVariable2, -1.0f);
            key.definitionId = -1;
            key = null;
        }
        // The value addVariable returns for the new key is negated. If the result is not 1, the
        // constant is divided by it and all terms are scaled by it: a returned -2 gives f = 2, so
        // a constant of 6 becomes 3.
        float f = rowVariables.addVariable(solverVariable, true) * -1.0f;
        key = solverVariable;
        if (f != 1.0f) {
            constant /= f;
            rowVariables.scaleAll(f);
        }
    }

    public final void updateFromVariable(LinearSystem linearSystem, SolverVariable solverVariable, boolean z) {
        // Only variables with a final value are substituted. The constant gains computedValue
        // times the coefficient, so value 10, coefficient -2 and constant 3 give -17.
        if (solverVariable != null && solverVariable.isFinalValue) {
            float variableValue = rowVariables.getVariableValue(solverVariable);
            constant += solverVariable.computedValue * variableValue;
            rowVariables.addVariable(solverVariable, z);
            if (z) {
                solverVariable.removeFromRow(this);
            }
            // Unlike updateFromRow, this marks the row done even when it has no key.
            if (rowVariables.size() == 0) {
                done = true;
                linearSystem.hasSimpleDefinition = true;
            }
        }
    }

    public void updateFromRow(LinearSystem linearSystem, ArrayRow arrayRow, boolean z) {
        // The value addRow returns multiplies the other row's constant. When z is set,
        // arrayRow.key must be non-null.
        float addRow = rowVariables.addRow(arrayRow, z);
        constant += arrayRow.constant * addRow;
        if (z) {
            arrayRow.key.removeFromRow(this);
        }
        if (key != null && rowVariables.size() == 0) {
            done = true;
            linearSystem.hasSimpleDefinition = true;
        }
    }

    @Override
    public String toString() {
        String str;
        String str2;
        StringBuilder d = StringBuilders.of("");
        d.append(key == null ? "0" : key);
        String h = StringUtils.concat(d.toString(), " = ");
        float f = constant;
        boolean z = false;
        // Key x, constant 0 and coefficients -1 for a and 2 for b render as "x = - a + 2.0 b". The
        // first term gets a bare "- " sign, later terms get " + " or " - ", and a unit coefficient
        // drops its number.
        if (f != 0.0f) {
            StringBuilder d2 = StringBuilders.of(h);
            d2.append(constant);
            str = d2.toString();
            z = true;
        } else {
            str = h;
        }
        int size = rowVariables.size();
        for (int i = 0; i < size; i++) {
            SolverVariable variableByIndex = rowVariables.getVariableByIndex(i);
            if (variableByIndex != null) {
                float variableAt = rowVariables.getVariableAt(i);
                if (variableAt != 0.0f) {
                    String solverVariable = variableByIndex.toString();
                    if (!z) {
                        if (variableAt < 0.0f) {
                            str = StringUtils.concat(str, "- ");
                            variableAt *= -1.0f;
                        }
                    } else if (variableAt > 0.0f) {
                        str = StringUtils.concat(str, " + ");
                    } else {
                        str = StringUtils.concat(str, " - ");
                        variableAt *= -1.0f;
                    }
                    if (variableAt == 1.0f) {
                        str2 = StringUtils.concat(str, solverVariable);
                    } else {
                        str2 = str + variableAt + " " + solverVariable;
                    }
                    str = str2;
                    z = true;
                }
            }
        }
        // If neither the constant nor any term was printed, "0.0" closes the right side, as in "0
        // = 0.0".
        return !z ? StringUtils.concat(str, "0.0") : str;
    }

    public ArrayRow(Cache cache) {
        // The no-argument constructor leaves rowVariables null, so any row whose terms are touched
        // must come from this constructor.
        rowVariables = new ArrayRowVariables(this, cache);
    }

    public boolean isEmpty() {
        return key == null && constant == 0.0f && rowVariables.size() == 0;
    }
}
