// Stand-in for the maker's event (bare package `event`): a theme type was picked in a board's type list.
package event;

public class TypeSelectEvent {
    private final int typeId;

    public TypeSelectEvent(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
