/*
 * Value object naming a property to sort by and a direction; its equality, hash and text form all
 * depend on both Strings.
 */
package com.fendador.entity;

import java.util.Objects;

public class SortParam {
    private String property;    //需要排序的字段
    private String direction;   //需要排序的方式

    public String getProperty() {
        return property;
    }

    public String getDirection() {
        return direction;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SortParam)) {
            return false;
        }
        SortParam other = (SortParam) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain SortParam from
        // either side, which keeps equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        String thisProperty = getProperty();
        String otherProperty = other.getProperty();
        // Null-safe comparison: two null properties match, while one null and one non-null do not.
        // The direction block below repeats the same check.
        if (thisProperty == null) {
            if (otherProperty != null) {
                return false;
            }
        } else if (!thisProperty.equals(otherProperty)) {
            return false;
        }
        String thisDirection = getDirection();
        String otherDirection = other.getDirection();
        if (thisDirection == null) {
            if (otherDirection != null) {
                return false;
            }
        } else if (!thisDirection.equals(otherDirection)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object o) {
        return o instanceof SortParam;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts nulls, so equal instances get equal hashes even when fields are
        // null. For example, two instances with property "price" and a null direction are equal
        // and hash alike.
        return Objects.hash(getProperty(), getDirection());
    }

    @Override
    public String toString() {
        return "SortParam(property=" + getProperty() + ", direction=" + getDirection() + ")";
    }

}
