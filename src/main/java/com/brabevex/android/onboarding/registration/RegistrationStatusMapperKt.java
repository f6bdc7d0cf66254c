/*
 * Turns an onboarding response, the user-type document rules and a local review flag into a stream
 * of RegistrationStatus items, one for each registration step. The Observable does all the work
 * per subscription: it emits overall progress and the user id, then phone, email, name and eKYC
 * states, then a status for each required identity document, an optional list of rejected
 * documents and a next-task flag, and then it completes. Each document's state is found by
 * matching a mandatory item's accepted types against the response's requirements through
 * getDocState and contentEquals. listReolver and urlResolver turn rejection reasons and stored
 * files into display text and URLs. Phone and email verification gate the later steps through a
 * shared locked flag.
 */
package com.brabevex.android.onboarding.registration;

import android.util.Log;

import com.brabevex.android.onboarding.model.FilesItem;
import com.brabevex.android.onboarding.model.Identity;
import com.brabevex.android.onboarding.model.OnBoarding;
import com.brabevex.android.onboarding.model.RegStatus;
import com.brabevex.android.onboarding.model.RequirementsItem;
import com.brabevex.android.onboarding.model.usertype.MandatoryDocsItem;
import com.brabevex.android.onboarding.model.usertype.UserType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only static helpers and keeps no state, so every call works from its arguments alone.
 */
public final class RegistrationStatusMapperKt {

   /**
    * Builds a cold Observable: nothing is read from onboarding, userTypeResp or localState until a
    * subscriber arrives, and each subscription runs the whole mapping again and emits the full
    * sequence again. Observable.create routes an exception thrown in subscribe to onError, so a
    * missing name, requirement list or document number ends the stream with an error after
    * whatever was already emitted.
    */
   public static final Observable<RegistrationStatus> responseToRegistrationStatusParser(final OnBoarding onboarding, final UserType userTypeResp, final RegistrationState localState) {
      return Observable.create(new ObservableOnSubscribe<RegistrationStatus>() {
         @Override
         public final void subscribe(ObservableEmitter<RegistrationStatus> emitter) {
            // The response must carry a registration status with an identity. The log call below
            // reads the identity directly, so without one the stream errors before any item is
            // emitted.
            RegStatus regStatus = onboarding.getRegStatus();
            Log.d("RSM", regStatus.getIdentity().getId());
            Integer totalProgress = onboarding.getTotalProgress();
            // A missing total progress is reported as 0, so OVERALLPROGRESS always carries a
            // number.
            int overallProgress = totalProgress != null ? totalProgress.intValue() : 0;
            emitter.onNext(new RegistrationStatus.OVERALLPROGRESS(overallProgress));
            String id = regStatus.getIdentity().getId();
            emitter.onNext(new RegistrationStatus.USERID(id));
            // Gathers a RejectedType for each document whose status is RESUBMIT, across PAN,
            // AADHAAR and alternate proofs, so they can be reported together in one REJECTEDREASON
            // after all document statuses.
            List<RejectedType> rejectedList = new ArrayList<>();

            boolean contactNoVerified = regStatus.getIdentity().getContactNoVerified();
            // Shared by both email branches. It stays empty when the identity has no email id, so
            // EMAIL then carries an empty string.
            String emailText = "";
            RegistrationStatus.PHONE phone;
            // Phone is never LOCKED: the verified flag alone picks VERIFIED or UNLOCKED, and in
            // both cases a missing contact number becomes an empty string.
            if (contactNoVerified) {
               Identity identity;
               String contactNo;
               if (regStatus == null || (identity = regStatus.getIdentity()) == null
                     || (contactNo = identity.getContactNo()) == null) {
                  contactNo = "";
               }
               phone = new RegistrationStatus.PHONE(new IdentityStatus.VERIFIED(contactNo));
            } else {
               Identity identity;
               String contactNo;
               if (regStatus == null || (identity = regStatus.getIdentity()) == null
                     || (contactNo = identity.getContactNo()) == null) {
                  contactNo = "";
               }
               phone = new RegistrationStatus.PHONE(new IdentityStatus.UNLOCKED(contactNo));
            }
            emitter.onNext(phone);

            boolean emailVerified = regStatus.getIdentity().getEmailVerified();
            RegistrationStatus.EMAIL email;
            // Email follows the same rule as phone: it is VERIFIED or UNLOCKED, never LOCKED.
            if (emailVerified) {
               if (regStatus != null) {
                  Identity identity = regStatus.getIdentity();
                  if (identity != null) {
                     String emailId = identity.getEmailId();
                     if (emailId != null) {
                        emailText = emailId;
                     }
                  }
               }
               email = new RegistrationStatus.EMAIL(new IdentityStatus.VERIFIED(emailText));
            } else {
               if (regStatus != null) {
                  Identity identity = regStatus.getIdentity();
                  if (identity != null) {
                     String emailId = identity.getEmailId();
                     if (emailId != null) {
                        emailText = emailId;
                     }
                  }
               }
               email = new RegistrationStatus.EMAIL(new IdentityStatus.UNLOCKED(emailText));
            }
            emitter.onNext(email);

            // Name, eKYC and documents stay locked until both phone and email are verified.
            boolean locked = !regStatus.getIdentity().getContactNoVerified() || !regStatus.getIdentity().getEmailVerified();

            // The name checks run in priority order: the local under-review flag beats the server
            // status, REVIEW_PENDING beats full progress, and full progress beats the lock. For
            // example, with local review off, status REVIEW_PENDING and progress 100, the name
            // shows as UNDERREVIEW, not VERIFIED. The first three branches need a name and throw
            // NullPointerException without one, while the UNLOCKED branch passes the name through
            // even when it is null.
            if (localState.isNameLocallyUnderReview()) {
               String name = regStatus.getIdentity().getName();
               if (name == null) {
                  Intrinsics.throwNpe();
               }
               emitter.onNext(new RegistrationStatus.NAME(new IdentityStatus.UNDERREVIEW(name)));
            } else if (Intrinsics.areEqual(onboarding.getRegStatus().getStatus(), "REVIEW_PENDING")) {
               String name = regStatus.getIdentity().getName();
               if (name == null) {
                  Intrinsics.throwNpe();
               }
               emitter.onNext(new RegistrationStatus.NAME(new IdentityStatus.UNDERREVIEW(name)));
            } else if (onboarding.getRegStatus().getProgress() == 100) {
               String name = regStatus.getIdentity().getName();
               if (name == null) {
                  Intrinsics.throwNpe();
               }
               emitter.onNext(new RegistrationStatus.NAME(new IdentityStatus.VERIFIED(name)));
            } else if (locked) {
               emitter.onNext(new RegistrationStatus.NAME(IdentityStatus.LOCKED.INSTANCE));
            } else {
               String name = regStatus.getIdentity().getName();
               emitter.onNext(new RegistrationStatus.NAME(new IdentityStatus.UNLOCKED(name)));
            }

            // Visibility is checked before the lock: with no eContract or no eContract status, the
            // eKYC step is INVISIBLE even when phone or email is unverified. Otherwise only the
            // exact status APPROVED gives VERIFIED, and every other status gives UNLOCKED once the
            // lock is off.
            if (onboarding.getRegStatus().getEContract() == null) {
               emitter.onNext(new RegistrationStatus.EKYC(EKYCState.INVISIBLE.INSTANCE));
            } else if (onboarding.getRegStatus().getEContract().getStatus() == null) {
               emitter.onNext(new RegistrationStatus.EKYC(EKYCState.INVISIBLE.INSTANCE));
            } else if (locked) {
               emitter.onNext(new RegistrationStatus.EKYC(EKYCState.LOCKED.INSTANCE));
            } else if (Intrinsics.areEqual(onboarding.getRegStatus().getEContract().getStatus(), "APPROVED")) {
               emitter.onNext(new RegistrationStatus.EKYC(EKYCState.VERIFIED.INSTANCE));
            } else {
               emitter.onNext(new RegistrationStatus.EKYC(EKYCState.UNLOCKED.INSTANCE));
            }

            // The account type picks which rule set from userTypeResp applies. A null type, or any
            // value other than DEFAULT_USER and OTHER_USER, emits no document statuses at all.
            String accountType = regStatus.getDocuments().getAccountType();
            if (accountType != null) {
               if (accountType.equals("DEFAULT_USER")) {
                  List<MandatoryDocsItem> mandatoryDocs = userTypeResp.getDefaultUser().getMandatoryDocs();
                  if (mandatoryDocs != null) {
                     // Only items tagged IDENTITY are considered, and areEqual skips a null tag
                     // without failing. Other mandatory documents produce no status here.
                     List<MandatoryDocsItem> identityDocs = new ArrayList<>();
                     for (MandatoryDocsItem doc : mandatoryDocs) {
                        if (Intrinsics.areEqual(doc.getTag(), "IDENTITY")) {
                           identityDocs.add(doc);
                        }
                     }
                     // For the default user the PAN and AADHAAR tests are independent, so an item
                     // whose doc types contain both emits two statuses, and an item with neither
                     // emits nothing.
                     for (MandatoryDocsItem mandatoryDocsItem : identityDocs) {
                        List<String> docTypes = mandatoryDocsItem.getCategories().getDocTypes();
                        if (docTypes == null) {
                           Intrinsics.throwNpe();
                        }
                        if (docTypes.contains("PAN")) {
                           List<String> itemDocTypes = mandatoryDocsItem.getCategories().getDocTypes();
                           List<RequirementsItem> requirements = regStatus.getDocuments().getRequirements();
                           if (requirements == null) {
                              Intrinsics.throwNpe();
                           }
                           // Finds the requirement whose accepted types equal this item's doc
                           // types in any order, or null when none matches. When locked the result
                           // is not used, so a missing requirement only fails once phone and email
                           // are verified.
                           RequirementsItem docState = getDocState(itemDocTypes, requirements);
                           RegistrationStatus status;
                           if (locked) {
                              status = new RegistrationStatus.PAN(DocumentStatus.LOCKED.INSTANCE);
                           } else {
                              if (docState == null) {
                                 Intrinsics.throwNpe();
                              }
                              String docStatus = docState.getStatus();
                              if (docStatus != null) {
                                 // Maps the server status. SUBMITTED becomes UNDERREVIEW and
                                 // APPROVED becomes VERIFIED; both need a document number and
                                 // carry the file URLs. NOT_SUBMITTED becomes UNLOCKED and
                                 // RESUBMIT becomes REJECTED with reason text. REJECTED, an
                                 // unknown value or a null status becomes VOID.
                                 switch (docStatus) {
                                 case "SUBMITTED": {
                                    String docNumber = docState.getDocNumber();
                                    if (docNumber == null) {
                                       Intrinsics.throwNpe();
                                    }
                                    List<String> files = urlResolver(docState.getFiles());
                                    status = new RegistrationStatus.PAN(new DocumentStatus.UNDERREVIEW(docNumber, files));
                                    break;
                                 }
                                 case "REJECTED":
                                    status = RegistrationStatus.VOID.INSTANCE;
                                    break;
                                 case "RESUBMIT": {
                                    // RESUBMIT is the only case that adds to rejectedList. The
                                    // bullet text and file URLs are built once for the summary
                                    // entry and again for the PAN status, giving equal values.
                                    String reasonText = listReolver(docState.getRejectedReason());
                                    List<String> rejectedFiles = urlResolver(docState.getFiles());
                                    rejectedList.add(new RejectedType("PAN", "PAN", reasonText, rejectedFiles));
                                    String reason = listReolver(docState.getRejectedReason());
                                    List<String> files = urlResolver(docState.getFiles());
                                    status = new RegistrationStatus.PAN(new DocumentStatus.REJECTED(null, reason, files));
                                    break;
                                 }
                                 case "NOT_SUBMITTED":
                                    status = new RegistrationStatus.PAN(new DocumentStatus.UNLOCKED());
                                    break;
                                 case "APPROVED": {
                                    String docNumber = docState.getDocNumber();
                                    if (docNumber == null) {
                                       Intrinsics.throwNpe();
                                    }
                                    List<String> files = urlResolver(docState.getFiles());
                                    status = new RegistrationStatus.PAN(new DocumentStatus.VERIFIED(docNumber, files));
                                    break;
                                 }
                                 default:
                                    status = RegistrationStatus.VOID.INSTANCE;
                                    break;
                                 }
                              } else {
                                 status = RegistrationStatus.VOID.INSTANCE;
                              }
                           }
                           // One status is emitted for each matching item even when it is VOID, so
                           // subscribers receive a VOID item rather than nothing for unknown
                           // states.
                           emitter.onNext(status);
                        }
                        if (mandatoryDocsItem.getCategories().getDocTypes().contains("AADHAAR")) {
                           List<String> itemDocTypes = mandatoryDocsItem.getCategories().getDocTypes();
                           List<RequirementsItem> requirements = regStatus.getDocuments().getRequirements();
                           if (requirements == null) {
                              Intrinsics.throwNpe();
                           }
                           RequirementsItem docState = getDocState(itemDocTypes, requirements);
                           RegistrationStatus status;
                           if (locked) {
                              status = new RegistrationStatus.AADHAR(DocumentStatus.LOCKED.INSTANCE);
                           } else {
                              if (docState == null) {
                                 Intrinsics.throwNpe();
                              }
                              String docStatus = docState.getStatus();
                              if (docStatus != null) {
                                 switch (docStatus) {
                                 case "SUBMITTED": {
                                    String docNumber = docState.getDocNumber();
                                    if (docNumber == null) {
                                       Intrinsics.throwNpe();
                                    }
                                    List<String> files = urlResolver(docState.getFiles());
                                    status = new RegistrationStatus.AADHAR(new DocumentStatus.UNDERREVIEW(docNumber, files));
                                    break;
                                 }
                                 case "REJECTED":
                                    status = RegistrationStatus.VOID.INSTANCE;
                                    break;
                                 case "RESUBMIT": {
                                    String reasonText = listReolver(docState.getRejectedReason());
                                    List<String> rejectedFiles = urlResolver(docState.getFiles());
                                    // AADHAAR serves as both the type and the label here, while
                                    // the alternate proof below supplies its own display label.
                                    rejectedList.add(new RejectedType("AADHAAR", "AADHAAR", reasonText, rejectedFiles));
                                    String reason = listReolver(docState.getRejectedReason());
                                    if (reason == null) {
                                       Intrinsics.throwNpe();
                                    }
                                    List<String> files = urlResolver(docState.getFiles());
                                    status = new RegistrationStatus.AADHAR(new DocumentStatus.REJECTED(null, reason, files));
                                    break;
                                 }
                                 case "NOT_SUBMITTED":
                                    status = new RegistrationStatus.AADHAR(new DocumentStatus.UNLOCKED());
                                    break;
                                 case "APPROVED": {
                                    String docNumber = docState.getDocNumber();
                                    if (docNumber == null) {
                                       Intrinsics.throwNpe();
                                    }
                                    List<String> files = urlResolver(docState.getFiles());
                                    status = new RegistrationStatus.AADHAR(new DocumentStatus.VERIFIED(docNumber, files));
                                    break;
                                 }
                                 default:
                                    status = RegistrationStatus.VOID.INSTANCE;
                                    break;
                                 }
                              } else {
                                 status = RegistrationStatus.VOID.INSTANCE;
                              }
                           }
                           emitter.onNext(status);
                        }
                     }
                  }
               } else if (accountType.equals("OTHER_USER")) {
                  // Same IDENTITY filtering as the default path, but it reads the other-user rule
                  // set.
                  List<MandatoryDocsItem> mandatoryDocs = userTypeResp.getOtherUser().getMandatoryDocs();
                  if (mandatoryDocs != null) {
                     List<MandatoryDocsItem> identityDocs = new ArrayList<>();
                     for (MandatoryDocsItem doc : mandatoryDocs) {
                        if (Intrinsics.areEqual(doc.getTag(), "IDENTITY")) {
                           identityDocs.add(doc);
                        }
                     }
                     // For other users each identity item yields exactly one status: PAN when its
                     // types include PAN, otherwise an alternate-proof status, because the two
                     // tests below are complementary.
                     for (MandatoryDocsItem mandatoryDocsItem : identityDocs) {
                        List<String> docTypes = mandatoryDocsItem.getCategories().getDocTypes();
                        if (docTypes == null) {
                           Intrinsics.throwNpe();
                        }
                        if (docTypes.contains("PAN")) {
                           List<String> itemDocTypes = mandatoryDocsItem.getCategories().getDocTypes();
                           List<RequirementsItem> requirements = regStatus.getDocuments().getRequirements();
                           if (requirements == null) {
                              Intrinsics.throwNpe();
                           }
                           RequirementsItem docState = getDocState(itemDocTypes, requirements);
                           RegistrationStatus status;
                           if (locked) {
                              status = new RegistrationStatus.PAN(DocumentStatus.LOCKED.INSTANCE);
                           } else {
                              if (docState == null) {
                                 Intrinsics.throwNpe();
                              }
                              String docStatus = docState.getStatus();
                              if (docStatus != null) {
                                 switch (docStatus) {
                                 case "SUBMITTED": {
                                    String docNumber = docState.getDocNumber();
                                    if (docNumber == null) {
                                       Intrinsics.throwNpe();
                                    }
                                    List<String> files = urlResolver(docState.getFiles());
                                    status = new RegistrationStatus.PAN(new DocumentStatus.UNDERREVIEW(docNumber, files));
                                    break;
                                 }
                                 case "REJECTED":
                                    status = RegistrationStatus.VOID.INSTANCE;
                                    break;
                                 case "RESUBMIT": {
                                    String reasonText = listReolver(docState.getRejectedReason());
                                    List<String> rejectedFiles = urlResolver(docState.getFiles());
                                    rejectedList.add(new RejectedType("PAN", "PAN", reasonText, rejectedFiles));
                                    String reason = listReolver(docState.getRejectedReason());
                                    List<String> files = urlResolver(docState.getFiles());
                                    status = new RegistrationStatus.PAN(new DocumentStatus.REJECTED(null, reason, files));
                                    break;
                                 }
                                 case "NOT_SUBMITTED":
                                    status = new RegistrationStatus.PAN(new DocumentStatus.UNLOCKED());
                                    break;
                                 case "APPROVED": {
                                    String docNumber = docState.getDocNumber();
                                    if (docNumber == null) {
                                       Intrinsics.throwNpe();
                                    }
                                    List<String> files = urlResolver(docState.getFiles());
                                    status = new RegistrationStatus.PAN(new DocumentStatus.VERIFIED(docNumber, files));
                                    break;
                                 }
                                 default:
                                    status = RegistrationStatus.VOID.INSTANCE;
                                    break;
                                 }
                              } else {
                                 status = RegistrationStatus.VOID.INSTANCE;
                              }
                           }
                           emitter.onNext(status);
                        }
                        // Any identity document other than PAN is treated as the alternate proof.
                        if (!mandatoryDocsItem.getCategories().getDocTypes().contains("PAN")) {
                           List<String> itemDocTypes = mandatoryDocsItem.getCategories().getDocTypes();
                           List<RequirementsItem> requirements = regStatus.getDocuments().getRequirements();
                           if (requirements == null) {
                              Intrinsics.throwNpe();
                           }
                           RequirementsItem docState = getDocState(itemDocTypes, requirements);
                           RegistrationStatus status;
                           if (locked) {
                              // As with PAN, a locked alternate proof is reported as LOCKED
                              // without reading its requirement.
                              status = new RegistrationStatus.ALTERNATEAADHAR(DocumentStatus.LOCKED.INSTANCE);
                           } else {
                              if (docState == null) {
                                 Intrinsics.throwNpe();
                              }
                              String docStatus = docState.getStatus();
                              if (docStatus != null) {
                                 switch (docStatus) {
                                 case "SUBMITTED": {
                                    String docNumber = docState.getDocNumber();
                                    if (docNumber == null) {
                                       Intrinsics.throwNpe();
                                    }
                                    List<String> files = urlResolver(docState.getFiles());
                                    status = new RegistrationStatus.ALTERNATEAADHAR(new DocumentStatus.UNDERREVIEW(docNumber, files));
                                    break;
                                 }
                                 case "REJECTED":
                                    status = RegistrationStatus.VOID.INSTANCE;
                                    break;
                                 case "RESUBMIT": {
                                    String reasonText = listReolver(docState.getRejectedReason());
                                    List<String> rejectedFiles = urlResolver(docState.getFiles());
                                    rejectedList.add(new RejectedType("ALTERNATE", "Identity Proof", reasonText, rejectedFiles));
                                    // Unlike PAN and AADHAR, the alternate proof passes the
                                    // requirement's oneOf list into both REJECTED and UNLOCKED, so
                                    // the accepted document types travel with the status.
                                    List<String> oneOf = docState.getOneOf();
                                    String reason = listReolver(docState.getRejectedReason());
                                    if (reason == null) {
                                       Intrinsics.throwNpe();
                                    }
                                    List<String> files = urlResolver(docState.getFiles());
                                    status = new RegistrationStatus.ALTERNATEAADHAR(new DocumentStatus.REJECTED(oneOf, reason, files));
                                    break;
                                 }
                                 case "NOT_SUBMITTED": {
                                    List<String> oneOf = docState.getOneOf();
                                    status = new RegistrationStatus.ALTERNATEAADHAR(new DocumentStatus.UNLOCKED(oneOf));
                                    break;
                                 }
                                 case "APPROVED": {
                                    String docNumber = docState.getDocNumber();
                                    if (docNumber == null) {
                                       Intrinsics.throwNpe();
                                    }
                                    List<String> files = urlResolver(docState.getFiles());
                                    status = new RegistrationStatus.ALTERNATEAADHAR(new DocumentStatus.VERIFIED(docNumber, files));
                                    break;
                                 }
                                 default:
                                    status = RegistrationStatus.VOID.INSTANCE;
                                    break;
                                 }
                              } else {
                                 status = RegistrationStatus.VOID.INSTANCE;
                              }
                           }
                           emitter.onNext(status);
                        }
                     }
                  }
               }
            }

            // Emitted once, after every document status, and only when at least one document needs
            // resubmission. For example, two RESUBMIT documents give a single REJECTEDREASON
            // holding two entries.
            if (rejectedList.size() > 0) {
               emitter.onNext(new RegistrationStatus.REJECTEDREASON(rejectedList));
            }

            // The next task is shown only when registration progress is exactly 100 and address
            // verification progress is any other value. For example, 100 and 40 give SHOWNEXTTASK,
            // while 90 and 40, or 100 and 100, give HIDENEXTTASK. The address verification status
            // must be present.
            if (onboarding.getRegStatus().getProgress() == 100 && onboarding.getAddressVerificationStatus().getProgress() != 100) {
               emitter.onNext(RegistrationStatus.SHOWNEXTTASK.INSTANCE);
            } else {
               emitter.onNext(RegistrationStatus.HIDENEXTTASK.INSTANCE);
            }

            // Every item above is emitted synchronously within this one subscribe call, so
            // completion means the whole snapshot has been delivered.
            emitter.onComplete();
         }
      });
   }

   /**
    * Joins the items into one string, putting a bullet before each item and a newline after it, so
    * a non-empty result always ends in a newline. For example, ["Blurry", "Expired"] gives
    * "•Blurry\n•Expired\n". A null or empty list gives an empty string, never null.
    */
   public static final String listReolver(List<String> list) {
      String includerList = "";
      if (list != null) {
         for (String item : list) {
            includerList = includerList + "•" + item + "\n";
         }
      }

      return includerList;
   }

   // Returns the last requirement whose accepted document types match the given ones.
   public static final RequirementsItem getDocState(List<String> mandatorDocList, List<RequirementsItem> reqItems) {
      RequirementsItem returnItem = null;
      // The loop never stops early, so each later match overwrites the earlier one. An empty list
      // or no match returns null. Every requirement needs a oneOf list, including those before the
      // match, or a NullPointerException is thrown.
      for (RequirementsItem it : reqItems) {
         List<String> oneOf = it.getOneOf();
         if (oneOf == null) {
            Intrinsics.throwNpe();
         }

         if (contentEquals(mandatorDocList, oneOf)) {
            returnItem = it;
         }
      }

      return returnItem;
   }

   // Order-insensitive comparison of two lists of equal size.
   public static final boolean contentEquals(List<String> array, List<String> otherArray) {
      // The size check runs first, so a list with an extra entry never matches. Each entry of
      // otherArray must then appear in array. For ["PAN", "AADHAAR"] against ["AADHAAR", "PAN"],
      // both sizes are 2 and both entries are found, so the result is true; two empty lists also
      // give true.
      if (otherArray.size() != array.size()) {
         return false;
      }

      for (String it : otherArray) {
         if (!array.contains(it)) {
            return false;
         }
      }

      return true;
   }

   /**
    * Turns each stored file into a download URL by appending its bucket and key to a fixed base
    * path, keeping the input order.
    */
   public static final List<String> urlResolver(List<FilesItem> list) {
      ArrayList<String> urls = new ArrayList<>();
      if (list != null) {
         for (FilesItem item : list) {
            urls.add("https://docs.example/api/v2/onboarding/document/" + item.getBucket() + "/" + item.getKey());
         }
      }

      // A null or empty input gives the Kotlin standard library's shared empty list, which cannot
      // be modified. A non-empty result is the mutable ArrayList built here.
      return urls.size() == 0 ? CollectionsKt.<String>emptyList() : urls;
   }
}
