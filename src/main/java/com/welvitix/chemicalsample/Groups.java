package com.welvitix.chemicalsample;

import com.welvitix.chemicalsample.datadictionary.DataDictionary;
import com.welvitix.chemicalsample.datadictionary.PartRef;

import java.util.Collections;
import java.util.List;

/**
 * Groups - the group table of a chemical sample: type, name and members (atoms). Deleting a group leaves its members.
 */
public class Groups extends SamplePart {

    Groups() {
        super(DataDictionary.MOLGROUPID, false);
    }

    /** Adds a group of the type and name holding the members; returns the group's PartRef. */
    public PartRef add(GroupType type, String name, List<PartRef> members) {
        return add(name, members, type.ordinal());
    }

    public String getName(PartRef group) {
        return row(group).m_Text;
    }

    public GroupType getGroupType(PartRef group) {
        return GroupType.values()[(int) row(group).m_Values[0]];
    }

    /** The members. */
    public List<PartRef> getGroupPartRefs(PartRef group) {
        return Collections.unmodifiableList(row(group).m_Refs);
    }
}
