/*
 * Pairs a property name with an arbitrary value. Its value-based equals and hashCode let equal
 * pairs act as map keys or set entries.
 */
package com.fendador.entity;

public class FilterParam {

    private String property;

    private Object value;

    public String getProperty() {
        return property;
    }

    public Object getValue() {
        return value;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FilterParam)) return false;
        final FilterParam other = (FilterParam) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain FilterParam,
        // which keeps equals symmetric in both directions.
        if (!other.canEqual(this)) return false;
        final Object thisProperty = this.getProperty();
        final Object otherProperty = other.getProperty();
        if (thisProperty == null ? otherProperty != null : !thisProperty.equals(otherProperty))
            return false;
        final Object thisValue = this.getValue();
        final Object otherValue = other.getValue();
        // Two null values count as equal, so property "a" with a null value equals another "a"
        // with a null value.
        if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue))
            return false;
        return true;
    }

    public int hashCode() {
        // Hashes the same two fields that equals compares, so params that compare equal give equal
        // hash codes as long as the value's own equals and hashCode agree.
        return java.util.Objects.hash(this.getProperty(), this.getValue());
    }

    protected boolean canEqual(final Object other) {
        return other instanceof FilterParam;
    }

    public String toString() {
        return "FilterParam(property=" + this.getProperty() + ", value=" + this.getValue() + ")";
    }
}
