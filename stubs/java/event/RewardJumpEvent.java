// Stand-in for the maker's "open the reward" event (bare package `event`).
package event;

public class RewardJumpEvent {
}
