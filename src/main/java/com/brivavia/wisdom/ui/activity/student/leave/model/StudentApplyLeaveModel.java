/*
 * Holds the details of one student leave request, such as times, places, contacts, travel and
 * notes, as plain text fields, with Lombok generating the getters, chained setters and toString
 * around them. Every field is a String, so dates, times, phone numbers, codes and flags are kept
 * exactly as given, with no parsing or range checks. The equals and hashCode below are written out
 * by hand and both visit every field in declaration order. Each treats two nulls as equal and a
 * null as different from any string, so two models match only when all fields match as text. A new
 * field must be added to both methods the same way, or equal models could hash differently.
 */
package com.brivavia.wisdom.ui.activity.student.leave.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Lombok generates a getter and a setter for each field and a toString that prints each field by
 * name. Lombok does not generate a method that the class already declares, so the hand-written
 * equals, hashCode and setAccommodation below are the ones in use, and Lombok fills in only the
 * rest.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@Accessors(chain = true)
public class StudentApplyLeaveModel {
	/**
	 * Kept as a single string; nothing in this class splits it or checks its contents, so any
	 * inner structure is set by whatever code fills it.
	 */
	private String accessory;
	//寝室
	private String accommodation;
	private String applyPosition;
	private String arriveDetailAddress;
	//到校时的位置
	private String arrivePosition;

	/**
	 * Stored apart from arrivePosition and compared on its own in equals, so two models with the
	 * same position text but different codes are not equal.
	 */
	private String arrivePositionCode;
	private String arriveTime;
	/**
	 * Compared and hashed like every other field, so two otherwise identical requests with
	 * different values here are unequal; the generated toString also prints it.
	 */
	private String authCode;
	private String backSchoolDate;
	/**
	 * Held as text rather than a number, so equals treats "1" and "1.0" as different values even
	 * if both mean the same amount.
	 */
	private String day;
	private String emergencyContact;
	private String emergencyContactPhone;
	private String endDay;
	private String endTime;
	/**
	 * Like day, compared as exact text: " 2" with a leading space does not equal "2".
	 */
	private String hour;
	/**
	 * Compared like any other field, so two models with the same id but different text in any
	 * other field are not equal.
	 */
	private String id;
	private String internshipType;
	private String itinerary;
	private String leaveName;
	private String leaveSchool;
	private String leaveSchoolDate;
	private String parentPhone;
	/**
	 * A String rather than a boolean; whatever values callers put here are matched by exact text,
	 * and String.equals is case-sensitive, so "Y" and "y" differ.
	 */
	private String periodicityLeave;
	private String phone;
	private String reason;
	private String remark;
	/**
	 * Set independently of repeatWeeklyDaysDesc; nothing keeps the two in step, and equals treats
	 * a difference in either one as a different model.
	 */
	private String repeatWeeklyDays;
	private String repeatWeeklyDaysDesc;
	private String startDay;
	private String startTime;
	private String type;
	private String vacationDestination;
	private String vehicle;
	private String vehiclesNumber;
	/**
	 * Declared before weeklyStartTime; equals and hashCode follow this declaration order, so
	 * reordering those steps would change hash values but not equality.
	 */
	private String weeklyEndTime;

	private String weeklyStartTime;
	/**
	 * 安全须知
	 */
	private String safetyNotice;
	/**
	 * 病假时显示的说明
	 */
	private String sickLeaveLabel;

	/**
	 * Part of the canEqual equality pattern: a subclass that adds fields can override this to
	 * accept only its own type. Because equals asks the other object rather than this one,
	 * equality stays symmetric between base and subclass instances.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof StudentApplyLeaveModel;
	}

	/**
	 * Returns true only when both objects accept each other through canEqual and all fields are
	 * pairwise null-or-equal. It reads fields through the getters, so a subclass that overrides a
	 * getter changes what is compared.
	 */
	public boolean equals(Object o) {
		// Same reference: equal without reading any field.
		if (o == this) {
			return true;
		} else if (!(o instanceof StudentApplyLeaveModel)) {
			// Also handles o == null, since instanceof is false for null.
			return false;
		} else {
			StudentApplyLeaveModel other = (StudentApplyLeaveModel)o;
			// Called on other, not this: if o is a subclass whose canEqual rejects plain
			// StudentApplyLeaveModel instances, the answer is false here, just as it is when the
			// call runs the other way.
			if (!other.canEqual(this)) {
				return false;
			} else {
				// Each block reads one field from both objects and returns false at the first
				// mismatch, so later fields are not read. A null matches only null, and an empty
				// string is a real value, so "" and null are unequal.
				String this$accessory = this.getAccessory();
				String other$accessory = other.getAccessory();
				if (this$accessory == null) {
					if (other$accessory != null) {
						return false;
					}
				} else if (!this$accessory.equals(other$accessory)) {
					return false;
				}

				String this$accommodation = this.getAccommodation();
				String other$accommodation = other.getAccommodation();
				if (this$accommodation == null) {
					if (other$accommodation != null) {
						return false;
					}
				} else if (!this$accommodation.equals(other$accommodation)) {
					return false;
				}

				String this$applyPosition = this.getApplyPosition();
				String other$applyPosition = other.getApplyPosition();
				if (this$applyPosition == null) {
					if (other$applyPosition != null) {
						return false;
					}
				} else if (!this$applyPosition.equals(other$applyPosition)) {
					return false;
				}

				String this$arriveDetailAddress = this.getArriveDetailAddress();
				String other$arriveDetailAddress = other.getArriveDetailAddress();
				if (this$arriveDetailAddress == null) {
					if (other$arriveDetailAddress != null) {
						return false;
					}
				} else if (!this$arriveDetailAddress.equals(other$arriveDetailAddress)) {
					return false;
				}

				String this$arrivePosition = this.getArrivePosition();
				String other$arrivePosition = other.getArrivePosition();
				if (this$arrivePosition == null) {
					if (other$arrivePosition != null) {
						return false;
					}
				} else if (!this$arrivePosition.equals(other$arrivePosition)) {
					return false;
				}

				String this$arrivePositionCode = this.getArrivePositionCode();
				String other$arrivePositionCode = other.getArrivePositionCode();
				if (this$arrivePositionCode == null) {
					if (other$arrivePositionCode != null) {
						return false;
					}
				} else if (!this$arrivePositionCode.equals(other$arrivePositionCode)) {
					return false;
				}

				String this$arriveTime = this.getArriveTime();
				String other$arriveTime = other.getArriveTime();
				if (this$arriveTime == null) {
					if (other$arriveTime != null) {
						return false;
					}
				} else if (!this$arriveTime.equals(other$arriveTime)) {
					return false;
				}

				String this$authCode = this.getAuthCode();
				String other$authCode = other.getAuthCode();
				if (this$authCode == null) {
					if (other$authCode != null) {
						return false;
					}
				} else if (!this$authCode.equals(other$authCode)) {
					return false;
				}

				String this$backSchoolDate = this.getBackSchoolDate();
				String other$backSchoolDate = other.getBackSchoolDate();
				if (this$backSchoolDate == null) {
					if (other$backSchoolDate != null) {
						return false;
					}
				} else if (!this$backSchoolDate.equals(other$backSchoolDate)) {
					return false;
				}

				String this$day = this.getDay();
				String other$day = other.getDay();
				if (this$day == null) {
					if (other$day != null) {
						return false;
					}
				} else if (!this$day.equals(other$day)) {
					return false;
				}

				String this$emergencyContact = this.getEmergencyContact();
				String other$emergencyContact = other.getEmergencyContact();
				if (this$emergencyContact == null) {
					if (other$emergencyContact != null) {
						return false;
					}
				} else if (!this$emergencyContact.equals(other$emergencyContact)) {
					return false;
				}

				String this$emergencyContactPhone = this.getEmergencyContactPhone();
				String other$emergencyContactPhone = other.getEmergencyContactPhone();
				if (this$emergencyContactPhone == null) {
					if (other$emergencyContactPhone != null) {
						return false;
					}
				} else if (!this$emergencyContactPhone.equals(other$emergencyContactPhone)) {
					return false;
				}

				String this$endDay = this.getEndDay();
				String other$endDay = other.getEndDay();
				if (this$endDay == null) {
					if (other$endDay != null) {
						return false;
					}
				} else if (!this$endDay.equals(other$endDay)) {
					return false;
				}

				String this$endTime = this.getEndTime();
				String other$endTime = other.getEndTime();
				if (this$endTime == null) {
					if (other$endTime != null) {
						return false;
					}
				} else if (!this$endTime.equals(other$endTime)) {
					return false;
				}

				String this$hour = this.getHour();
				String other$hour = other.getHour();
				if (this$hour == null) {
					if (other$hour != null) {
						return false;
					}
				} else if (!this$hour.equals(other$hour)) {
					return false;
				}

				// A matching id alone does not make two models equal; the checks before and after
				// this block must also pass.
				String this$id = this.getId();
				String other$id = other.getId();
				if (this$id == null) {
					if (other$id != null) {
						return false;
					}
				} else if (!this$id.equals(other$id)) {
					return false;
				}

				String this$internshipType = this.getInternshipType();
				String other$internshipType = other.getInternshipType();
				if (this$internshipType == null) {
					if (other$internshipType != null) {
						return false;
					}
				} else if (!this$internshipType.equals(other$internshipType)) {
					return false;
				}

				String this$itinerary = this.getItinerary();
				String other$itinerary = other.getItinerary();
				if (this$itinerary == null) {
					if (other$itinerary != null) {
						return false;
					}
				} else if (!this$itinerary.equals(other$itinerary)) {
					return false;
				}

				String this$leaveName = this.getLeaveName();
				String other$leaveName = other.getLeaveName();
				if (this$leaveName == null) {
					if (other$leaveName != null) {
						return false;
					}
				} else if (!this$leaveName.equals(other$leaveName)) {
					return false;
				}

				String this$leaveSchool = this.getLeaveSchool();
				String other$leaveSchool = other.getLeaveSchool();
				if (this$leaveSchool == null) {
					if (other$leaveSchool != null) {
						return false;
					}
				} else if (!this$leaveSchool.equals(other$leaveSchool)) {
					return false;
				}

				String this$leaveSchoolDate = this.getLeaveSchoolDate();
				String other$leaveSchoolDate = other.getLeaveSchoolDate();
				if (this$leaveSchoolDate == null) {
					if (other$leaveSchoolDate != null) {
						return false;
					}
				} else if (!this$leaveSchoolDate.equals(other$leaveSchoolDate)) {
					return false;
				}

				String this$parentPhone = this.getParentPhone();
				String other$parentPhone = other.getParentPhone();
				if (this$parentPhone == null) {
					if (other$parentPhone != null) {
						return false;
					}
				} else if (!this$parentPhone.equals(other$parentPhone)) {
					return false;
				}

				String this$periodicityLeave = this.getPeriodicityLeave();
				String other$periodicityLeave = other.getPeriodicityLeave();
				if (this$periodicityLeave == null) {
					if (other$periodicityLeave != null) {
						return false;
					}
				} else if (!this$periodicityLeave.equals(other$periodicityLeave)) {
					return false;
				}

				String this$phone = this.getPhone();
				String other$phone = other.getPhone();
				if (this$phone == null) {
					if (other$phone != null) {
						return false;
					}
				} else if (!this$phone.equals(other$phone)) {
					return false;
				}

				String this$reason = this.getReason();
				String other$reason = other.getReason();
				if (this$reason == null) {
					if (other$reason != null) {
						return false;
					}
				} else if (!this$reason.equals(other$reason)) {
					return false;
				}

				String this$remark = this.getRemark();
				String other$remark = other.getRemark();
				if (this$remark == null) {
					if (other$remark != null) {
						return false;
					}
				} else if (!this$remark.equals(other$remark)) {
					return false;
				}

				String this$repeatWeeklyDays = this.getRepeatWeeklyDays();
				String other$repeatWeeklyDays = other.getRepeatWeeklyDays();
				if (this$repeatWeeklyDays == null) {
					if (other$repeatWeeklyDays != null) {
						return false;
					}
				} else if (!this$repeatWeeklyDays.equals(other$repeatWeeklyDays)) {
					return false;
				}

				String this$repeatWeeklyDaysDesc = this.getRepeatWeeklyDaysDesc();
				String other$repeatWeeklyDaysDesc = other.getRepeatWeeklyDaysDesc();
				if (this$repeatWeeklyDaysDesc == null) {
					if (other$repeatWeeklyDaysDesc != null) {
						return false;
					}
				} else if (!this$repeatWeeklyDaysDesc.equals(other$repeatWeeklyDaysDesc)) {
					return false;
				}

				String this$startDay = this.getStartDay();
				String other$startDay = other.getStartDay();
				if (this$startDay == null) {
					if (other$startDay != null) {
						return false;
					}
				} else if (!this$startDay.equals(other$startDay)) {
					return false;
				}

				String this$startTime = this.getStartTime();
				String other$startTime = other.getStartTime();
				if (this$startTime == null) {
					if (other$startTime != null) {
						return false;
					}
				} else if (!this$startTime.equals(other$startTime)) {
					return false;
				}

				String this$type = this.getType();
				String other$type = other.getType();
				if (this$type == null) {
					if (other$type != null) {
						return false;
					}
				} else if (!this$type.equals(other$type)) {
					return false;
				}

				String this$vacationDestination = this.getVacationDestination();
				String other$vacationDestination = other.getVacationDestination();
				if (this$vacationDestination == null) {
					if (other$vacationDestination != null) {
						return false;
					}
				} else if (!this$vacationDestination.equals(other$vacationDestination)) {
					return false;
				}

				String this$vehicle = this.getVehicle();
				String other$vehicle = other.getVehicle();
				if (this$vehicle == null) {
					if (other$vehicle != null) {
						return false;
					}
				} else if (!this$vehicle.equals(other$vehicle)) {
					return false;
				}

				String this$vehiclesNumber = this.getVehiclesNumber();
				String other$vehiclesNumber = other.getVehiclesNumber();
				if (this$vehiclesNumber == null) {
					if (other$vehiclesNumber != null) {
						return false;
					}
				} else if (!this$vehiclesNumber.equals(other$vehiclesNumber)) {
					return false;
				}

				String this$weeklyEndTime = this.getWeeklyEndTime();
				String other$weeklyEndTime = other.getWeeklyEndTime();
				if (this$weeklyEndTime == null) {
					if (other$weeklyEndTime != null) {
						return false;
					}
				} else if (!this$weeklyEndTime.equals(other$weeklyEndTime)) {
					return false;
				}

				String this$weeklyStartTime = this.getWeeklyStartTime();
				String other$weeklyStartTime = other.getWeeklyStartTime();
				if (this$weeklyStartTime == null) {
					if (other$weeklyStartTime != null) {
						return false;
					}
				} else if (!this$weeklyStartTime.equals(other$weeklyStartTime)) {
					return false;
				}

				// The same null-or-equals rule applies to these text fields as to all the others.
				String this$safetyNotice = this.getSafetyNotice();
				String other$safetyNotice = other.getSafetyNotice();
				if (this$safetyNotice == null) {
					if (other$safetyNotice != null) {
						return false;
					}
				} else if (!this$safetyNotice.equals(other$safetyNotice)) {
					return false;
				}

				String this$sickLeaveLabel = this.getSickLeaveLabel();
				String other$sickLeaveLabel = other.getSickLeaveLabel();
				if (this$sickLeaveLabel == null) {
					if (other$sickLeaveLabel != null) {
						return false;
					}
				} else if (!this$sickLeaveLabel.equals(other$sickLeaveLabel)) {
					return false;
				}


				// Reached only when all 38 fields passed their checks.
				return true;
			}
		}
	}

	/**
	 * Folds each field into result as result * 59 + fieldHash, using 43 for null, in the same
	 * field order as equals. Any two models that equals accepts therefore give the same hash.
	 */
	public int hashCode() {
		// Starting at 1 rather than 0 keeps the leading null fields from collapsing: an all-null
		// model does not hash to a simple multiple of 43.
		int result = 1;
		String $accessory = this.getAccessory();
		// Worked example: with accessory "a" (hash 97) the first step gives 1 * 59 + 97 = 156. If
		// accommodation is null, the next step gives 156 * 59 + 43 = 9247.
		result = result * 59 + ($accessory == null ? 43 : $accessory.hashCode());
		String $accommodation = this.getAccommodation();
		result = result * 59 + ($accommodation == null ? 43 : $accommodation.hashCode());
		String $applyPosition = this.getApplyPosition();
		result = result * 59 + ($applyPosition == null ? 43 : $applyPosition.hashCode());
		String $arriveDetailAddress = this.getArriveDetailAddress();
		result = result * 59 + ($arriveDetailAddress == null ? 43 : $arriveDetailAddress.hashCode());
		String $arrivePosition = this.getArrivePosition();
		result = result * 59 + ($arrivePosition == null ? 43 : $arrivePosition.hashCode());
		String $arrivePositionCode = this.getArrivePositionCode();
		result = result * 59 + ($arrivePositionCode == null ? 43 : $arrivePositionCode.hashCode());
		String $arriveTime = this.getArriveTime();
		result = result * 59 + ($arriveTime == null ? 43 : $arriveTime.hashCode());
		String $authCode = this.getAuthCode();
		result = result * 59 + ($authCode == null ? 43 : $authCode.hashCode());
		String $backSchoolDate = this.getBackSchoolDate();
		result = result * 59 + ($backSchoolDate == null ? 43 : $backSchoolDate.hashCode());
		String $day = this.getDay();
		// int arithmetic wraps silently on overflow; with 38 multiplications by 59 the value wraps
		// long before the end. Java defines this wrapping, so the result is still stable for the
		// same field values.
		result = result * 59 + ($day == null ? 43 : $day.hashCode());
		String $emergencyContact = this.getEmergencyContact();
		result = result * 59 + ($emergencyContact == null ? 43 : $emergencyContact.hashCode());
		String $emergencyContactPhone = this.getEmergencyContactPhone();
		result = result * 59 + ($emergencyContactPhone == null ? 43 : $emergencyContactPhone.hashCode());
		String $endDay = this.getEndDay();
		result = result * 59 + ($endDay == null ? 43 : $endDay.hashCode());
		String $endTime = this.getEndTime();
		result = result * 59 + ($endTime == null ? 43 : $endTime.hashCode());
		String $hour = this.getHour();
		result = result * 59 + ($hour == null ? 43 : $hour.hashCode());
		String $id = this.getId();
		result = result * 59 + ($id == null ? 43 : $id.hashCode());
		String $internshipType = this.getInternshipType();
		result = result * 59 + ($internshipType == null ? 43 : $internshipType.hashCode());
		String $itinerary = this.getItinerary();
		result = result * 59 + ($itinerary == null ? 43 : $itinerary.hashCode());
		String $leaveName = this.getLeaveName();
		result = result * 59 + ($leaveName == null ? 43 : $leaveName.hashCode());
		String $leaveSchool = this.getLeaveSchool();
		result = result * 59 + ($leaveSchool == null ? 43 : $leaveSchool.hashCode());
		String $leaveSchoolDate = this.getLeaveSchoolDate();
		result = result * 59 + ($leaveSchoolDate == null ? 43 : $leaveSchoolDate.hashCode());
		String $parentPhone = this.getParentPhone();
		result = result * 59 + ($parentPhone == null ? 43 : $parentPhone.hashCode());
		String $periodicityLeave = this.getPeriodicityLeave();
		result = result * 59 + ($periodicityLeave == null ? 43 : $periodicityLeave.hashCode());
		String $phone = this.getPhone();
		result = result * 59 + ($phone == null ? 43 : $phone.hashCode());
		String $reason = this.getReason();
		result = result * 59 + ($reason == null ? 43 : $reason.hashCode());
		String $remark = this.getRemark();
		result = result * 59 + ($remark == null ? 43 : $remark.hashCode());
		String $repeatWeeklyDays = this.getRepeatWeeklyDays();
		result = result * 59 + ($repeatWeeklyDays == null ? 43 : $repeatWeeklyDays.hashCode());
		String $repeatWeeklyDaysDesc = this.getRepeatWeeklyDaysDesc();
		result = result * 59 + ($repeatWeeklyDaysDesc == null ? 43 : $repeatWeeklyDaysDesc.hashCode());
		String $startDay = this.getStartDay();
		result = result * 59 + ($startDay == null ? 43 : $startDay.hashCode());
		String $startTime = this.getStartTime();
		result = result * 59 + ($startTime == null ? 43 : $startTime.hashCode());
		String $type = this.getType();
		result = result * 59 + ($type == null ? 43 : $type.hashCode());
		String $vacationDestination = this.getVacationDestination();
		result = result * 59 + ($vacationDestination == null ? 43 : $vacationDestination.hashCode());
		String $vehicle = this.getVehicle();
		result = result * 59 + ($vehicle == null ? 43 : $vehicle.hashCode());
		String $vehiclesNumber = this.getVehiclesNumber();
		result = result * 59 + ($vehiclesNumber == null ? 43 : $vehiclesNumber.hashCode());
		String $weeklyEndTime = this.getWeeklyEndTime();
		result = result * 59 + ($weeklyEndTime == null ? 43 : $weeklyEndTime.hashCode());
		String $weeklyStartTime = this.getWeeklyStartTime();
		result = result * 59 + ($weeklyStartTime == null ? 43 : $weeklyStartTime.hashCode());
		String $safetyNotice = this.getSafetyNotice();
		result = result * 59 + ($safetyNotice == null ? 43 : $safetyNotice.hashCode());
		String $sickLeaveLabel = this.getSickLeaveLabel();
		result = result * 59 + ($sickLeaveLabel == null ? 43 : $sickLeaveLabel.hashCode());
		// Every field is mutable, so calling any setter can change this value; a model changed
		// while it is stored in a HashSet or used as a HashMap key will not be found under its new
		// hash.
		return result;
	}



	/**
	 * Written out in the same chained style as the Lombok setters, so Lombok does not generate its
	 * own setAccommodation. It stores the reference as given, null included.
	 */
	public StudentApplyLeaveModel setAccommodation(String accommodation) {
		this.accommodation = accommodation;
		// Returning this lets the call sit in a chain of setters like the generated ones.
		return this;
	}


}
